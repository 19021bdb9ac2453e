/*
 * Generic parser that builds a MessageType from a CodedStream, consulting the given
 * ExtensionLookup.
 */
package unnamed;

public interface MessageParser<MessageType>
{
    MessageType parse(CodedStream input, ExtensionLookup extensionRegistry);
}
