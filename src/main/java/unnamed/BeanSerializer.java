/*
 * Serializes a bean as a JSON object and builds reconfigured copies of itself. Each with* method
 * passes this serializer and one changed setting to a copy constructor in BeanSerializerBase, so a
 * configured instance is never mutated. serializeFields takes the filtered path when a property
 * filter id is set. Otherwise it wraps the default field output between start-object and
 * end-object markers.
 */
package unnamed;

import java.util.Set;

public final class BeanSerializer extends BeanSerializerBase {
    @Override
    public final BeanSerializerBase withProperties(BeanPropertyWriter[] beanPropertyWriter, BeanPropertyWriter[] beanPropertyWriter2) {
        return new BeanSerializer(this, beanPropertyWriter, beanPropertyWriter2);
    }

    /**
     * With a filter id, the generator's current value is set before delegating to
     * serializeFieldsFiltered with true, and no start or end marker is written here. Without one,
     * the object is opened, its fields are written by serializeFieldsDefault and then it is
     * closed, so the end marker must come after the fields.
     */
    @Override
    public final void serializeFields(Object object, JsonGenerator gen, SerializerProvider serializerProvider) {
        if (this._propertyFilterId != null) {
            gen.setCurrentValue(object);
            this.serializeFieldsFiltered(object, gen, serializerProvider, true);
            return;
        }
        gen.writeStartObject(object);
        if (this._objectIdWriter != null) {
            this.serializeWithObjectId(object, gen, serializerProvider);
            throw null;
        }
        this.serializeFieldsDefault(object, gen, serializerProvider);
        gen.writeEndObject();
    }

    @Override
    public final String toString() {
        return "BeanSerializer for ".concat(this._handledType.getName());
    }

    /**
     * Keeps the current filter id so only the object-id binding changes; withFilterId mirrors this
     * by keeping _objectIdWriter.
     */
    @Override
    public final BeanSerializerBase withObjectIdWriter(BeanPropertyBinding beanPropertyBinding) {
        return new BeanSerializer(this, beanPropertyBinding, this._propertyFilterId);
    }

    @Override
    public final BeanSerializerBase withIgnoredProperties(Set<String> set, Set<String> set2) {
        return new BeanSerializer(this, set, set2);
    }

    @Override
    public final JsonSerializer<Object> createContextual(Transformer transformer) {
        return new ContextualBeanSerializer(this, transformer);
    }

    public BeanSerializer(BeanSerializerBase beanSerializerBase, Set set, Set set2) {
        super(beanSerializerBase, set, set2);
    }

    @Override
    public final BeanSerializerBase withFilterId(Object object) {
        return new BeanSerializer(this, this._objectIdWriter, object);
    }

    public BeanSerializer(JavaType javaType, BeanDescription beanDescription, BeanPropertyWriter[] beanPropertyWriterArray, BeanPropertyWriter[] beanPropertyWriterArray2) {
        super(javaType, beanDescription, beanPropertyWriterArray, beanPropertyWriterArray2);
    }

    /**
     * Returns this unchanged when a filter id, any-getter writer or object-id writer is present.
     * Only when all three are null does it wrap this in a BeanAsArraySerializer.
     */
    @Override
    public final BeanSerializerBase withoutFilters() {
        if (this._propertyFilterId != null || this._anyGetterWriter != null || this._objectIdWriter != null) return this;
        return new BeanAsArraySerializer(this);
    }

    public BeanSerializer(BeanSerializerBase beanSerializerBase, BeanPropertyBinding beanPropertyBinding, Object object) {
        super(beanSerializerBase, beanPropertyBinding, object);
    }

    public BeanSerializer(BeanSerializerBase beanSerializerBase, BeanPropertyWriter[] beanPropertyWriter, BeanPropertyWriter[] beanPropertyWriter2) {
        super(beanSerializerBase, beanPropertyWriter, beanPropertyWriter2);
    }
}
