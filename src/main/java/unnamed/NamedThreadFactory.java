/*
 * Thread factory that lets the platform default factory create each thread, then renames it with a
 * fixed prefix plus the next value of a counter supplied from outside.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    public final AtomicLong threadCounter;

    public NamedThreadFactory(String namePrefix, AtomicLong threadCounter) {
        this.namePrefix = namePrefix;
        this.threadCounter = threadCounter;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // The task reaches the default factory wrapped in a BaseRunnable whose onRun calls the
        // task.
        Thread t = Executors.defaultThreadFactory().newThread(new BaseRunnable() {
            @Override
            public void onRun() {
                r.run();
            }
        });
        // getAndIncrement gives every thread a distinct suffix even across threads and across
        // factories sharing this counter; prefix "io-" with the counter at 0 yields "io-0", then
        // "io-1".
        t.setName(namePrefix + threadCounter.getAndIncrement());
        return t;
    }
}
