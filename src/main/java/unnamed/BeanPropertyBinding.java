/*
 * Immutable record of a property's value type, optional TypeId, value deserializer, JSON
 * deserializer and required flag.
 */
package unnamed;

public final class BeanPropertyBinding {
    public final ValueType type;

    public final TypeId typeId;

    public final ValueDeserializer<?> valueDeserializer;

    public final JsonDeserializer<Object> deserializer;

    public final boolean required;

    public BeanPropertyBinding(ValueType type,
                               TypeId typeId, ValueDeserializer<?> valueDeserializer,
                               JsonDeserializer<?> deserializer, boolean required)
    {
        this.type = type;
        this.typeId = typeId;
        this.valueDeserializer = valueDeserializer;
        // Unchecked cast, so the field accepts a deserializer of any type.
        this.deserializer = (JsonDeserializer<Object>) deserializer;
        this.required = required;
    }

    /**
     * The TypeId is built from the metadata's name and is null when the metadata or its name is
     * null; the JSON deserializer is always left null.
     */
    public static BeanPropertyBinding create(ValueType xk, PropertyMetadata cl, ValueDeserializer<?> db, boolean z) {
        String name = cl == null ? null : cl.name;
        TypeId valueType = name == null ? null
                : new TypeId(name);

        return new BeanPropertyBinding(xk, valueType, db, null, z);
    }
}
