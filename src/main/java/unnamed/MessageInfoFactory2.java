/*
 * Answers message-info requests only for classes assignable to
 * com.google.android.gms.internal.clearcut.e, through one shared instance with no state.
 */
package unnamed;

public final class MessageInfoFactory2 implements MessageFactory {
    public static final MessageInfoFactory2 instance = new MessageInfoFactory2();

    @Override
    public final boolean isSupported(Class<?> cls) {
        return com.google.android.gms.internal.clearcut.e.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        if (com.google.android.gms.internal.clearcut.e.class.isAssignableFrom(cls)) {
            try {
                // The result is cast to MessageInfo. Any exception from the lookup or the cast is
                // wrapped in a RuntimeException that names the class.
                return (MessageInfo) com.google.android.gms.internal.clearcut.e.m(cls.asSubclass(com.google.android.gms.internal.clearcut.e.class)).j(3, null, null);
            } catch (Exception e) {
                String name = cls.getName();
                // Both branches give the same text; an empty class name yields the bare prefix.
                throw new RuntimeException(name.length() != 0 ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
            }
        } else {
            String name2 = cls.getName();
            throw new IllegalArgumentException(name2.length() != 0 ? "Unsupported message type: ".concat(name2) : new String("Unsupported message type: "));
        }
    }
}
