/*
 * Writes byte arrays as JSON binary values through Jackson, encoding with the default Base64
 * variant from the provider's configuration; the typed path wraps the same output in a type-id
 * prefix and suffix.
 */
package unnamed;

@JacksonStdImpl
public final class ByteArraySerializer extends StdSerializer<byte[]> {
   public ByteArraySerializer(Class type) {
      super(type);
   }

   @Override
   public final boolean isEmpty(SerializerProvider provider, Object value) {
      return ((byte[])value).length == 0;
   }

   @Override
   public final void serialize(Object value, JsonGenerator generator, SerializerProvider provider) {
      byte[] bytes = (byte[])value;
      int length = bytes.length;
      generator.writeBinary(provider._config._base._defaultBase64, bytes, 0, length);
   }

   @Override
   public final void serializeWithType(Object value, JsonGenerator generator, SerializerProvider provider, TypeBinding typeSerializer) {
      byte[] bytes = (byte[])value;
      // The type id is built against VALUE_EMBEDDED_OBJECT, the token for binary payloads, and the
      // prefix must be written before the bytes and the suffix after them.
      JsonToken token = JsonToken.VALUE_EMBEDDED_OBJECT;
      WritableTypeId typeId = typeSerializer.typeId(bytes, token);
      typeId = typeSerializer.writeTypePrefix(generator, typeId);
      int length = bytes.length;
      generator.writeBinary(provider._config._base._defaultBase64, bytes, 0, length);
      typeSerializer.writeTypeSuffix(generator, typeId);
   }
}
