/*
 * Every method body throws a NullPointerException, so calling reset, count, hashCode, equals or
 * copy on an instance always fails.
 */
package unnamed;

public final class StubValue implements Cloneable {
    public void reset() {
        throw null;
    }

    public int count() {
        throw null;
    }

    public int hashCode() {
        throw null;
    }

    public boolean equals(Object obj) {
        throw null;
    }

    public StubValue copy() {
        throw null;
    }
}
