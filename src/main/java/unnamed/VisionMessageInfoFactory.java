/*
 * A shared lookup of message schema info for classes assignable to the vision library's d0 class.
 * isSupported and messageInfoFor use the same assignability test.
 */
package unnamed;

public final class VisionMessageInfoFactory implements MessageInfoLookup {
    public static final VisionMessageInfoFactory INSTANCE;

    static {
        INSTANCE = new VisionMessageInfoFactory();
    }

    @Override
    public final boolean isSupported(Class<?> type) {
        return com.google.android.gms.internal.vision.d0.class.isAssignableFrom(type);
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class<?> type) {
        if (com.google.android.gms.internal.vision.d0.class.isAssignableFrom(type)) {
            try {
                // Any exception from this lookup is wrapped in a RuntimeException that names the
                // class and keeps the original as its cause.
                return (MessageSchemaInfo) com.google.android.gms.internal.vision.d0.l(type.asSubclass(com.google.android.gms.internal.vision.d0.class)).m(3, null, null);
            } catch (Exception error) {
                String name = type.getName();
                String prefix = new String("Unable to get message info for ");
                throw new RuntimeException(name.length() != 0 ? prefix.concat(name) : prefix, ((Throwable) error));
            }
        }

        // Types that fail the assignability check, the same ones isSupported answers false for,
        // end here with IllegalArgumentException.
        throw new IllegalArgumentException(type.getName().length() != 0 ? "Unsupported message type: ".concat(type.getName()) : new String("Unsupported message type: "));
    }
}
