package unnamed;

import java.util.List;

/**
 * Holds a list and creates a ListProduct from it.
 */
public abstract class ListProvider {
    public final List items;

    public ListProvider(List items) {
        this.items = items;
    }

    public abstract ListProduct create();
}
