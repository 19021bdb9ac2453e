/*
 * A continuation that maps a finished result to a new Play services Task, which lets asynchronous
 * steps chain.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface ResultContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result);
}
