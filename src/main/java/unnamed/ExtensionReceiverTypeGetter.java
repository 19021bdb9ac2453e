/*
 * Singleton one-argument function that maps a descriptor to the type of its extension receiver
 * parameter.
 */
package unnamed;

public final class ExtensionReceiverTypeGetter extends Lambda implements ClickCallback {
    public static final ExtensionReceiverTypeGetter INSTANCE = new ExtensionReceiverTypeGetter();

    public ExtensionReceiverTypeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        kotlin.reflect.jvm.internal.impl.descriptors.a descriptor = (kotlin.reflect.jvm.internal.impl.descriptors.b) obj;
        Intrinsics.checkNotNullParameter(descriptor, "it");
        ReceiverParameterDescriptor receiverParameterDescriptor = descriptor.S();
        // Throws when S() yields no receiver parameter, so only descriptors that have one may be
        // passed.
        Intrinsics.checkNotNull(receiverParameterDescriptor);
        Item type = receiverParameterDescriptor.getType();
        Intrinsics.checkNotNullExpressionValue(type, "it.extensionReceiverParameter!!.type");
        return type;
    }
}
