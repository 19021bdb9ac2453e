/*
 * A one-argument function that casts its argument to Name, rejects null via the Kotlin check, and
 * returns true for every name.
 */
package unnamed;

public final class AlwaysTrueFilter extends Lambda implements ClickCallback {
    public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter();

    public AlwaysTrueFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Name argument fails here with ClassCastException before the null check runs.
        Name name = (Name) obj;
        Intrinsics.checkNotNullParameter(name, "it");
        return Boolean.TRUE;
    }
}
