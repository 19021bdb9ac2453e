/*
 * EventLoop variant that requires each concrete subclass to provide a Thread through getThread.
 */
package unnamed;

public abstract class ThreadDispatcher extends EventLoop{
    public abstract Thread getThread();
}
