/*
 * Produces a list of a9 items for the given descriptor and context. It looks up a package fragment
 * through owner and passes that fragment to a processor reached via owner.a_4. It falls back to
 * jc0.g when either the fragment or the processed list is null.
 */
package unnamed;

import java.util.List;

public final class ProcessedListSupplier extends Lambda implements Function0 {
    public final ag1 owner;
    public final tg1 descriptor;
    public final r8 context;

    public ProcessedListSupplier(ag1 owner, tg1 descriptor, r8 context) {
        super(0);
        this.owner = owner;
        this.descriptor = descriptor;
        this.context = context;
    }

    @Override
    public Object invoke() {
        ag1 owner = ProcessedListSupplier.this.owner;
        px1 packageFragment = owner.a((b30) owner.a_4.i);
        List<a9> process;
        if (packageFragment == null) {
            process = null;
        } else {
            tg1 descriptor = this.descriptor;
            r8 context = this.context;
            process = ((v60) owner.a_4.g).e.a(packageFragment, descriptor, context);
        }
        return process == null ? jc0.g : process;
    }
}
