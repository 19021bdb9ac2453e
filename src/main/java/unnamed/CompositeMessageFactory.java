/*
 * Combines several message factories by asking each one in array order and using the first that
 * reports support for a type.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {

    public MessageFactory[] factories;


    public CompositeMessageFactory(MessageFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> type) {
        MessageFactory[] factories = this.factories;
        int i;
        MessageFactory factory;
        for (i = 0; i < factories.length; i++) {
            factory = factories[i];
            if (factory.isSupported(type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        // Order matters here: when two factories support the same type, the earlier one supplies
        // the info.
        for (MessageFactory messageFactory : this.factories) {
            if (messageFactory.isSupported(cls)) {
                return messageFactory.messageInfoFor(cls);
            }
        }
        String name = cls.getName();
        String content1 = "No factory is available for message type: ";
        // When no factory supports the type, including when the array is empty, this fails with
        // the class name appended to the message.
        throw new UnsupportedOperationException(name.length() != 0 ? content1.concat(name) : new String(content1));
    }
}
