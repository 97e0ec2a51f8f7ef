/*
 * Treats a map entry as a two-field message, with the key as field 1 and the value as field 2. Its
 * size and bytes are produced by delegating each element to FieldCodec.
 */
package unnamed;

public final class MapFieldCodec<K, V> {
    public final Metadata<K, V> metadata;

    public MapFieldCodec(FieldType keyType, FieldType valueType, ProtoMessage defaultValue) {
        this.metadata = new Metadata<>(keyType, valueType, defaultValue);
    }

    public static <K, V> int computeSerializedSize(Metadata<K, V> metadata, K k, V v) {
        // The entry size is the key element's size plus the value element's size; no extra length
        // prefix is added here.
        return FieldCodec.computeElementSize(metadata.keyMeta, 1, k) + FieldCodec.computeElementSize(metadata.valueMeta, 2, v);
    }

    /**
     * The key is written before the value, matching the field numbers 1 and 2 used for sizing.
     */
    public static <K, V> void writeTo(CodedOutput output, Metadata<K, V> metadata, K k, V v) {
        FieldCodec.writeElement(output, metadata.keyMeta, 1, k);
        FieldCodec.writeElement(output, metadata.valueMeta, 2, v);
    }

    /**
     * Holds the key and value field types plus the value default, shared by both static helpers.
     */
    public static final class Metadata<K, V> {
        public final FieldType keyMeta;
        public final V defaultValue;
        public final FieldType valueMeta;

        public Metadata(FieldType keyMeta, FieldType valueMeta, Object defaultValue) {
            this.keyMeta = keyMeta;
            this.valueMeta = valueMeta;
            this.defaultValue = (V) defaultValue;
        }
    }
}
