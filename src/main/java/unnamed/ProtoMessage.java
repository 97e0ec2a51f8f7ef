/*
 * Message type with a type, a header and a payload slot, sharing one DEFAULT_INSTANCE that the
 * static block registers through bb4.o. The static setters write fields directly and record
 * presence in bitField0 or payloadCase. parseFrom decodes bytes with a schema looked up for the
 * class. h answers numbered requests from the superclass with a new instance, a builder, schema
 * data, the default instance or a byte.
 */
package unnamed;

import java.io.IOException;

public final class ProtoMessage extends bb4 implements kc4 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private Object payload;
    private int payloadCase = 0;
    private int type;
    private Header header;

    static {
        ProtoMessage protoBuModelMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoBuModelMessage;
        bb4.o(ProtoMessage.class, protoBuModelMessage);

    }

    /**
     * Empty input skips decoding and yields the default instance after the check below. Otherwise
     * a fresh instance from h(4) is filled by the schema and then finished with schema.a.
     */
    public static ProtoMessage parseFrom(byte[] bArr, ga4 extensionRegistryLite) throws ib4 {
        ProtoMessage defaultInstance = DEFAULT_INSTANCE;
        bb4 newmessage = defaultInstance;
        int length = bArr.length;
        if (length != 0) {
            newmessage = (bb4) defaultInstance.h(4);
            try {
                tc4 schema = qc4.c.a(newmessage.getClass());
                schema.g(newmessage, bArr, 0, length, new i94(extensionRegistryLite));
                schema.a(newmessage);
            } catch (ib4 e) {
                throw e;
            }catch (id4 e){
                Logger2.warn(e.getMessage());
                return null;
            }catch(IOException e){
                if(e.getCause() instanceof ib4){
                    throw (ib4)e.getCause();
                }
                throw new ib4(e.getMessage(), e);
            }catch(IndexOutOfBoundsException e){
                Logger2.warn("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                return null;
            }
        }
        // A message that fails the bb4.q check is logged and null is returned, so callers must
        // handle null as well as ib4.
        if (newmessage != null && !bb4.q(newmessage, true)) {
            Logger2.warn(new id4().getMessage());
            return null;
        }
        return (ProtoMessage) newmessage;
    }

    public static void setHeader(ProtoMessage protoBuModelMessage, Header messageHeader) {
        protoBuModelMessage.header = messageHeader;
        // Bit 2 of bitField0 records that a header is set.
        protoBuModelMessage.bitField0 |= 2;
    }

    public static void setPayload(ProtoMessage protoBuModelMessage,  Payload messagePayload) {
        protoBuModelMessage.payload = messagePayload;
        // payloadCase 4 records which field the payload slot holds.
        protoBuModelMessage.payloadCase = 4;
    }

    public static void setType(ProtoMessage protoBuModelMessage, int i) {
        // Stores the argument minus one, so setType(3) stores 2; bit 1 records that a type is set.
        protoBuModelMessage.type = i - 1;
        protoBuModelMessage.bitField0 |= 1;
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.i();
    }

    @Override
    public final Object h(int i) {
        // Dispatches on i - 1: 0 gives byte 1, 2 gives schema data, 3 a new message, 4 a new
        // builder and 5 the default instance; any other value gives null. For example, h(4)
        // returns a new ProtoMessage and h(2) returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        return i2 != 5 ? null : ProtoMessage.DEFAULT_INSTANCE;
                    }
                    return new ProtoMessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            Object[] objects = {"", "", "", "", HeaderTypes.verifier, "", Payload.class};
            return new sc4(ProtoMessage.DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
