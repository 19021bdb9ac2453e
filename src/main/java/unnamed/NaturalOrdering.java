/*
 * Compares Comparables by compareTo in their natural order, rejecting nulls, and stays a singleton
 * across Java serialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

import com.google.common.collect.Ordering;

public final class NaturalOrdering extends Ordering<Comparable> implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();
    private static final long serialVersionUID = 0;

    /**
     * Deserialization returns the shared INSTANCE instead of a new copy.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    /**
     * Returns the reverse-order singleton.
     */
    @Override
    public Ordering b() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    public int compare(Comparable comparable, Comparable comparable2) {
        Objects.requireNonNull(comparable);
        Objects.requireNonNull(comparable2);
        return comparable.compareTo(comparable2);
    }

    public String toString() {
        return "Ordering.natural()";
    }
}
