/*
 * Declares the callback through which an async source delivers its result.
 */
package unnamed;

public interface AsyncSource<T> {

    interface Callback<T> {

        void onResult(AsyncResult<T> result);
    }
}
