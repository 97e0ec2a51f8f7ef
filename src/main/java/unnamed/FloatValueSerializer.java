/*
 * Writes Float values as JSON numbers; INSTANCE is the shared serializer bound to Float.class.
 */
package unnamed;

@StandardImpl
public final class FloatValueSerializer extends NumberDeserializerBase<Object> {

    public static final FloatValueSerializer INSTANCE = new FloatValueSerializer(Float.class);

    public FloatValueSerializer(Class<?> cls) {
        super(cls);
    }

    @Override
    public final void serialize(Object obj, JsonOutput jsonSerializer, SerializationContext context) {
        // Any argument that is not a Float fails this cast with ClassCastException.
        jsonSerializer.writeNumber((Float) obj);
    }
}
