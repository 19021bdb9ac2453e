/*
 * Two-value holder with final fields and null-aware equality.
 */
package unnamed;

import java.io.Serializable;

public final class Pair<K, V> implements Serializable {
    public final K first;
    public final V second;

    public Pair(K first, V second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        // Any Pair matches when both components are equal, with null matching null; the type
        // arguments play no part because the cast is unchecked.
        Pair<K, V> other = (Pair<K, V>) o;
        return (this.first == null ? other.first == null : this.first.equals(other.first))
                && (this.second == null ? other.second == null : this.second.equals(other.second));
    }

    @Override
    public int hashCode() {
        // XOR of the component hashes, with null as 0, so Pair(a, b) and Pair(b, a) hash the same
        // and Pair(x, x) hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return first + "=" + second;
    }

}
