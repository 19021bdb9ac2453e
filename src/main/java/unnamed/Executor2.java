package unnamed;

// This class have a inner interface called Task
public interface Executor2 {

    /**
     * Work unit yielding a T, the same type execute is declared to return.
     */
    interface Task<T> {
        T run();
    }

    <T> T execute(Task<T> task);
}
