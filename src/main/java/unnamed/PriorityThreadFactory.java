/*
 * Creates threads that share one name and one priority. Each thread sets its Android thread
 * priority from inside itself when it starts, before it runs the task.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    public static class PriorityThread extends Thread {

        public final int threadPriority;

        public PriorityThread(Runnable runnable, String threadName, int threadPriority) {
            super(runnable, threadName);
            this.threadPriority = threadPriority;
        }

        @Override
        public void run() {
            // The one-argument setThreadPriority acts on the calling thread. It must therefore be
            // called here in run(), not in the constructor, which runs on the creating thread.
            android.os.Process.setThreadPriority(this.threadPriority);
            super.run();
        }
    }

    /**
     * These fields are mutable, and a change affects only threads created after it.
     */
    public String threadName;
    public int threadPriority;

    public PriorityThreadFactory(String threadName, int threadPriority) {
        this.threadName = threadName;
        this.threadPriority = threadPriority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new PriorityThread(r, this.threadName, this.threadPriority);
    }
}
