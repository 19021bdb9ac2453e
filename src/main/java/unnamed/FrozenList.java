/*
 * Random-access list that can be frozen and give a tail.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface FrozenList<E> extends List<E>, RandomAccess {
    void freeze();

    boolean isFrozen();

    FrozenList<E> tail(int index);
}
