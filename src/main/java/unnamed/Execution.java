/*
 * Immutable value holding threads, exception, signal and binaries, returned by the getters.
 * Equality and hashing use all four.
 */
package unnamed;

public final class Execution extends n00.d.d_2.a.b {
  public final ws0<n00.d.d_2.a.b.d_3> threads;
  public final n00.d.d_2.a.b.b_2 exception;
  public final n00.d.d_2.a.b.c signal;
  public final ws0<n00.d.d_2.a.b.a_2> binaries;

  public Execution(ws0<n00.d.d_2.a.b.d_3> threads, n00.d.d_2.a.b.b_2 exception, n00.d.d_2.a.b.c signal, ws0<n00.d.d_2.a.b.a_2> binaries) {
    this.threads = threads;
    this.exception = exception;
    this.signal = signal;
    this.binaries = binaries;
  }

  @Override
  public ws0<n00.d.d_2.a.b.a_2> getBinaries() {
    return binaries;
  }

  @Override
  public n00.d.d_2.a.b.b_2 getException() {
    return exception;
  }

  @Override
  public n00.d.d_2.a.b.c getSignal() {
    return signal;
  }

  @Override
  public ws0<n00.d.d_2.a.b.d_3> getThreads() {
    return threads;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof n00.d.d_2.a.b) {
      n00.d.d_2.a.b that = (n00.d.d_2.a.b) o;
      // Compares through the other object's getters, so any n00.d.d_2.a.b with equal parts is
      // equal; a null field here throws NullPointerException.
      return this.threads.equals(that.getThreads())
          && this.exception.equals(that.getException())
          && this.signal.equals(that.getSignal())
          && this.binaries.equals(that.getBinaries());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in order, multiplies by 1000003 and XORs in that field's
    // hash, so equal objects always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.threads.hashCode();
    h$ *= 1000003;
    h$ ^= this.exception.hashCode();
    h$ *= 1000003;
    h$ ^= this.signal.hashCode();
    h$ *= 1000003;
    h$ ^= this.binaries.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Lists the four fields in declaration order.
    return "Execution{"
        + "threads=" + threads + ", "
        + "exception=" + exception + ", "
        + "signal=" + signal + ", "
        + "binaries=" + binaries
        + "}";
  }
}
