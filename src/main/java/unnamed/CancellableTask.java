/*
 * A task that reports completion to listeners and can be cancelled.
 */
package unnamed;

public interface CancellableTask<TResult> {
    void addOnCompleteListener(rn2<TResult> listener);

    void cancel();
}
