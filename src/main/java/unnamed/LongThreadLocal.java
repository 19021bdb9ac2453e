package unnamed;

/** Thread-local storage for a long value. */
public final class LongThreadLocal extends ThreadLocal {

  @Override
  public final Object initialValue() {
    // Each thread starts at a boxed 0L until it sets its own value.
    return 0L;
  }
}
