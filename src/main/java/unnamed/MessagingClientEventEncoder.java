/*
 * Encodes a holder by writing its event field under a descriptor named "messagingClientEvent",
 * which carries a ProtoTag of 1. The one shared INSTANCE reuses that descriptor on every call.
 */
package unnamed;

import java.io.IOException;

public final class MessagingClientEventEncoder implements ObjectEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final JsonWriterContext DESCRIPTOR = new JsonWriterContext("messagingClientEvent", FieldAppender.build(z4.a(nl2.class, new ProtoTag(1))));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MessagingClientEventHolder holder = (MessagingClientEventHolder) obj;
        JsonValueWriter writer = (JsonValueWriter) obj2;
        writer.writeObject(DESCRIPTOR, holder.event);
    }
}
