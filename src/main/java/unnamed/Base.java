package unnamed;

/**
 * Keeps the blueprint it was built from.
 */
public class Base {
    public final Wrapped blueprint;

    public Base(Wrapped blueprint) {
        this.blueprint = blueprint;
    }
}
