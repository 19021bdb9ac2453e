/*
 * Makes a ModeListProduct over the inherited items, passing 0 when mode is 0 and 2 for any other
 * mode.
 */
package unnamed;

import java.util.List;

public class ModeListProvider extends ListProvider {
    public final int mode;

    public ModeListProvider(List list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public ListProduct create() {
        switch (this.mode) {
            case 0:
                return new ModeListProduct((List) this.items, 0);
            // Modes 1 and 5, for example, both produce 2.
            default:
                return new ModeListProduct((List) this.items, 2);
        }
    }
}
