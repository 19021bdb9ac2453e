/*
 * Zero-argument lambda that returns the same captured list instance on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListSupplier extends Lambda implements Function0 {
    @Override
    public final List invoke() {
        return this.items;
    }

    public final List items;

    public ListSupplier(List list) {
        super(0);
        this.items = list;
    }
}
