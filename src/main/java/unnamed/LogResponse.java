/*
 * Immutable value holding nextRequestWaitMillis. It compares equal to any xa1 whose b() returns
 * the same value.
 */
package unnamed;

public final class LogResponse extends xa1 {

  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long b() {
    return nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof xa1) {
      xa1 that = (xa1) o;
      return (this.nextRequestWaitMillis == that.b());
    }
    return false;
  }

  @Override
  public int hashCode() {
    long value = nextRequestWaitMillis;
    // Folds the high half of the long into the low half, then mixes the result with 1000003; for
    // example, a value of 1 hashes to 1000002.
    return (int) (value ^ (value >>> 32)) ^ 1000003;
  }

  @Override
  public String toString() {
    return "LogResponse{"
        + "nextRequestWaitMillis="
        + nextRequestWaitMillis
        + "}";
  }
}
