/*
 * Completion callback: onSuccess takes no result, and onError receives the Exception that ended
 * the work.
 */
package unnamed;

public interface Callback {

    void onSuccess();

    void onError(Exception error);

}
