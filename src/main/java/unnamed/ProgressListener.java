/*
 * Callback for a progress value, its context object and a user-origin flag.
 */
package unnamed;

public interface ProgressListener<S> {
    void onProgressChanged(S context, float progress, boolean fromUser);
}
