/*
 * Serializes objects that write themselves by handing the output and scope to the object's own
 * writeFields or writeWithType. isEmpty always answers false, so such values are never skipped as
 * empty. INSTANCE is bound to SelfSerializable.
 */
package unnamed;

@SerializerMarker
public final class SelfSerializableSerializer extends BaseSerializer {
    public static final SelfSerializableSerializer INSTANCE = new SelfSerializableSerializer(SelfSerializable.class);

    @Override
    public final boolean isEmpty(SerializationScope serializationScope, Object obj) {
        return false;
    }

    @Override
    public final void serialize(Object obj, JsonOutput jsonOutput, SerializationScope serializationScope) {
        ((SelfSerializable) obj).writeFields(jsonOutput, serializationScope);
    }

    @Override
    public final void serializeWithType(Object obj, JsonOutput jsonOutput, SerializationScope serializationScope, TypeBinding typeSer) {
        ((SelfSerializable) obj).writeWithType(jsonOutput, serializationScope, typeSer);
    }

    public SelfSerializableSerializer(Class cls) {
        super(cls);
    }
}
