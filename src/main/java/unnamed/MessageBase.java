/*
 * Generic abstract builder base with self-referential type parameters; declares no members.
 */
package unnamed;

public abstract class MessageBase<
    MessageType extends BaseMessage<MessageType, BuilderType>,
    BuilderType extends MessageBase<MessageType, BuilderType>
        > implements MessageBuilder {

}
