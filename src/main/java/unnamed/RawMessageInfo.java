/*
 * Pairs a message's default instance with a RawLayout built from its class, a string and an object
 * array. Syntax and proto2 status are read from bits of the layout's flags.
 */
package unnamed;

public final class RawMessageInfo implements MessageInfo {
    public final ProtoMessage info;
    public final RawLayout layout;

    @Override // unnamed.MessageInfo
    public final int getSyntax() {
        RawLayout rawLayout = this.layout;
        // Example: flags 3 gives syntax 1 and isProto2 true, while flags 0 gives syntax 2 and
        // false.
        return (rawLayout.flags & 1) == 1 ? 1 : 2;
    }

    @Override // unnamed.MessageInfo
    public final boolean isProto2() {
        return (this.layout.flags & 2) == 2;
    }

    public RawMessageInfo(ProtoMessage message, String str, Object[] objArr) {
        this.info = message;
        this.layout = new RawLayout(message.getClass(), str, objArr);
    }

    @Override // unnamed.MessageInfo
    public final ProtoMessage getDefaultInstance() {
        return this.info;
    }
}
