package unnamed;

/**
 * A value of a given size.
 */
public final class SizedValue {
    public final int size;

    public SizedValue(int size) {
        this.size = size;
    }
}
