/*
 * Recursively gathers into an ordered set the nt descriptors of a scope that match a base class,
 * optionally descending into each found class's inner scope.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class NestedClassCollector extends SuppressedExceptionHandler {
    public static final void collectSubclasses(nt baseClass, LinkedHashSet<nt> result, dg1 scope, boolean collectNested) {
        for (b30 descriptor : (Collection<b30>) y72.a.a(scope, b60.o, null, 2, null)) {
            if (descriptor instanceof nt) {
                nt refined = (nt) descriptor;
                // When k0 is true, the descriptor is looked up again by name in the scope. An nt
                // result is used as it is, a tt2 is replaced by its n(), and anything else drops
                // the descriptor.
                if (refined.k0()) {
                    Name name = refined.a();
                    Intrinsics.g(name, "descriptor.name");
                    eu classifier = scope.e(name, ml1.WHEN_GET_ALL_DESCRIPTORS);
                    if (classifier instanceof nt) {
                        refined = (nt) classifier;
                    } else {
                        if (classifier instanceof tt2) {
                            refined = ((tt2) classifier).n();
                        } else {
                            refined = null;
                        }
                    }
                }
                if (refined != null) {
                    boolean isDirectSubclass = false;
                    Iterator<g61> iterator = refined.o().j().iterator();
                    while (iterator.hasNext()) {
                        // One element of refined.o().j() passing n60.u against baseClass.b_6() is
                        // enough to add the descriptor; the set ignores duplicates.
                        if (n60.u(iterator.next(), baseClass.b_6())) {
                            isDirectSubclass = true;
                            break;
                        }
                    }
                    if (isDirectSubclass) {
                        result.add(refined);
                    }
                    // Recursion runs for every resolved descriptor, matched or not, into its v0
                    // scope.
                    if (collectNested) {
                        dg1 innerScope = refined.v0();
                        Intrinsics.g(innerScope, "refinedDescriptor.unsubstitutedInnerClassesScope");
                        collectSubclasses(baseClass, result, innerScope, collectNested);
                    }
                }
            }
        }
    }

    protected NestedClassCollector() {
        super(0);
    }
}
