/*
 * Declares a callable descriptor view that can be substituted into another view of the same kind
 * and exposes its types, receiver, visibility and value parameters.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptorView extends kotlin.reflect.jvm.internal.impl.descriptors.b, CallableView {
    ClassDescriptorView getBase();

    OriginalRef getOriginal();

    TypeRef getReturnType();

    boolean isSuspend();

    /**
     * Narrows the inherited g() so every element is again a ClassDescriptorView.
     */
    @Override
    Collection<? extends ClassDescriptorView> g();

    TypeRef getDispatchReceiver();

    VisibilityInfo getVisibility();

    ClassDescriptorView substitute(Substitutor substitutor);

    List<kotlin.reflect.jvm.internal.impl.descriptors.g> getValueParameters();
}
