/*
 * Keeps one eagerly created instance in instance, built with the label "FallbackBuiltIns" and
 * d(true); r() returns vt1.a.a.
 */
package unnamed;

public final class FallbackBuiltIns extends v51 {
    public static final FallbackBuiltIns placeholder = null;
    public static final v51 instance = new FallbackBuiltIns();

    public FallbackBuiltIns() {
        super(new na1("FallbackBuiltIns"));
        d(true);
    }

    @Override
    public vt1 r() {
        return vt1.a.a;
    }
}
