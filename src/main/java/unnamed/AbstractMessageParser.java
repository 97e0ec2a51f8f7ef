/*
 * Base for message parsers that calls ExtensionRegistryHolder.init once, when the class first
 * loads.
 */
package unnamed;

public abstract class AbstractMessageParser<MessageType extends ProtoMessage> implements MessageParser<MessageType> {
    static {
        ExtensionRegistryHolder.init();
    }
}
