package unnamed;

import java.util.List;

/**
 * A list product built in a given mode.
 */
public class ModeListProduct extends ListProduct {
    public final List items;
    public final int mode;

    public ModeListProduct(List items, int mode) {
        this.items = items;
        this.mode = mode;
    }
}
