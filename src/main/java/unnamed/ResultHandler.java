package unnamed;

/** Listener for results. */
public interface ResultHandler {
  /**
   * Called when the result is ready.
   */
  public boolean handleSuccess(kr1 result);

  /**
   * Called when the result cannot be made available.
   */
  public boolean handleFailure(Exception exception);
}
