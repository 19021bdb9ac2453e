/*
 * Gives each thread its own event loop, created on first request and kept in a thread-local so
 * later calls on the same thread return the same instance.
 */
package unnamed;

public final class ThreadBoundStore {
    public static final ThreadBoundStore instance;
    public static final ThreadLocal<EventLoop> perThread;

    static {
        instance = null;
        perThread = new ThreadLocal<>();
    }

    public static final EventLoop current() {
        ThreadLocal<EventLoop> threadLocal = ThreadBoundStore.perThread;
        EventLoop loop = threadLocal.get();
        if (loop == null) {
            // The new loop is bound to the calling thread.
            loop = new ThreadEventLoop(Thread.currentThread());
            threadLocal.set(loop);
        }

        return loop;
    }
}
