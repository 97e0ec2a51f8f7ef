/*
 * Resolves message metadata only for LiteMessage subclasses, by having the type's default instance
 * run BUILD_MESSAGE_INFO. Any other type is passed to ErrorThrower.fail.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoResolver {
    /**
     * Shared instance, since the class has no state.
     */
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final boolean isMessageType(Class<?> messageType) {
        return LiteMessage.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo getMessageInfo(Class<?> type) {
        if (LiteMessage.class.isAssignableFrom(type)) {
            try {
                return (MessageInfo) LiteMessage.defaultInstanceOf(type.asSubclass(LiteMessage.class)).invoke(LiteMessage.Method.BUILD_MESSAGE_INFO);
            } catch (Exception e) {
                // Any exception from the reflective lookup or invoke is passed on with the failing
                // type's name and the cause.
                CausedErrorThrower.fail("Unable to get message info for ".concat(type.getName()), e);
                return null;
            }
        }
        ErrorThrower.fail("Unsupported message type: ".concat(type.getName()));
        return null;
    }
}
