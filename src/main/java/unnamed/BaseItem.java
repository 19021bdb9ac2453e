package unnamed;

/**
 * An item of a given kind.
 */
public class BaseItem {
    public final int kind;

    public BaseItem(int kind) {
        this.kind = kind;
    }
}
