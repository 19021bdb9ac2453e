/*
 * Supplies the value parameters of a function class's constructor, chosen by the class's function
 * kind: at most one invoke descriptor, or none.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public final class ConstructorParameterProvider extends ConstructorDescriptorsBase {
    public ConstructorParameterProvider(Storage storage, FunctionClassInfo descriptor) {
        super(storage, descriptor);
    }

    @Override
    public List<FunctionDescriptor> getValueParameters() {
        // Ordinal 0 builds the descriptor with false, ordinal 1 with true, and every other kind
        // gets an empty list; reordering the enum would change which case applies.
        switch (((FunctionClassInfo) containingClass).functionKind.ordinal()) {
            case 0:
                return ViewExtensions.singletonListOf(
                        InvokeDescriptorFactory.create((FunctionClassInfo) containingClass, false));
            case 1:
                return ViewExtensions.singletonListOf(
                        InvokeDescriptorFactory.create((FunctionClassInfo) containingClass, true));
            default:
                return EmptyCollections.EMPTY_LIST;
        }
    }
}
