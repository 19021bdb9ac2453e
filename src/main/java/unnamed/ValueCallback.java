/*
 * Receives one value of type S through accept, with no result returned.
 */
package unnamed;

public interface ValueCallback<S> {
  void accept(S value);
}
