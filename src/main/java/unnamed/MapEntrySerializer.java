/*
 * Writes one Map.Entry as a JSON object holding a single field: the key written by the key
 * serializer, then the value. createContextual makes a per-property copy by resolving key and
 * value serializers from annotations or the context and applying the property's content inclusion
 * rule. serialize and serializeWithType both hand the field to serializeDynamic, which finds value
 * serializers by runtime class through a cache that is replaced, not changed, when it grows.
 * isEmpty and serializeDynamic share suppressNulls and suppressableValue to decide which entries
 * to skip.
 */
package unnamed;

import java.util.Map;

/**
 * Serializes a {@link Map.Entry} as an object holding its key and value.
 */
@JacksonStdImpl
public final class MapEntrySerializer
    extends TypedRequestAdapter
    implements ContextualSerializer
{
    /**
     * Type of keys
     */
    public final JavaType keyType;

    /**
     * Declared type of value entries
     */
    public final JavaType valueType;

    /**
     * Whether the declared value type is used to find the value serializer
     * up front (if not, the runtime type is used)
     */
    public final boolean staticTyping;

    /**
     * Type serializer for values. When non-null, values are written with type information through
     * serializeWithType.
     */
    public final TypeBinding typeSerializer;

    /**
     * Property this instance was built for. It is passed to every serializer lookup so that the
     * property's settings apply.
     */
    public final SerializedProperty property;

    /**
     * Value serializers resolved from runtime types.
     */
    public SerializerCache dynamicSerializers;

    /**
     * If not-null, values equal to it (or empty, for the non-empty marker) are skipped.
     */
    public final Object suppressableValue;

    /**
     * When true, an entry with a null value is skipped by serializeDynamic and counted as empty by
     * isEmpty.
     */
    public final boolean suppressNulls;

    /**
     * Set by createContextual, either from an annotation or from the context's lookup for keyType.
     */
    public JsonSerializer<Object> keySerializer;

    /**
     * When null, the value serializer is chosen per runtime class through dynamicSerializers.
     */
    public JsonSerializer<Object> valueSerializer;

    /**
     * Copies the types, static typing, type serializer and property from src, and takes new
     * serializers and suppression settings. The runtime cache starts empty because it was filled
     * for src's serializers.
     */
    public MapEntrySerializer(MapEntrySerializer src,
            JsonSerializer keySer, JsonSerializer valueSer, Object suppressableValue, boolean suppressNulls) {
        super(0, Map.class);
        keyType = src.keyType;
        valueType = src.valueType;
        staticTyping = src.staticTyping;
        typeSerializer = src.typeSerializer;
        keySerializer = keySer;
        valueSerializer = valueSer;
        dynamicSerializers = SerializerCache.Empty.INSTANCE;
        property = src.property;
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }

    /**
     * Copies the types and static typing from src, taking the given type serializer, property,
     * serializers and suppression settings, and starts again with an empty runtime cache.
     */
    private MapEntrySerializer(MapEntrySerializer src, TypeBinding typeSer, SerializedProperty property,
            JsonSerializer keySer, JsonSerializer valueSer, Object suppressableValue, boolean suppressNulls) {
        super(0, Map.class);
        keyType = src.keyType;
        valueType = src.valueType;
        staticTyping = src.staticTyping;
        typeSerializer = typeSer;
        keySerializer = keySer;
        valueSerializer = valueSer;
        dynamicSerializers = SerializerCache.Empty.INSTANCE;
        this.property = property;
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }

    @Override
    public final JsonSerializer<?> createContextual(SerializationContext ctxt,
            SerializedProperty property)
    {
        final SerializerConfig config = ctxt.config;
        final AnnotationInspector intr = config.getIntrospector();
        Object newSuppressableValue = null;
        AnnotatedAccessor propertyAnnotation;
        // Without a property there is no annotated member, so no annotation-declared serializers
        // are looked up.
        if (property == null) {
            propertyAnnotation = null;
        } else {
            propertyAnnotation = property.getMember();
        }
        JsonSerializer keySer;
        JsonSerializer valueSer;
        if (propertyAnnotation != null) {
            Object serDef = intr.findKeySerializer(propertyAnnotation);
            if (serDef != null) {
                keySer = ctxt.serializerInstance(propertyAnnotation, serDef);
            } else {
                keySer = null;
            }
            Object contentDef = intr.findContentSerializer(propertyAnnotation);
            if (contentDef != null) {
                valueSer = ctxt.serializerInstance(propertyAnnotation, contentDef);
            } else {
                valueSer = null;
            }
        } else {
            valueSer = null;
            keySer = null;
        }
        // An annotation-declared value serializer takes precedence over the current one, and the
        // result may come back wrapped by a converter.
        JsonSerializer convertedValueSer = SerializerSupport.findConvertingSerializer(ctxt, property,
                valueSer == null ? valueSerializer : valueSer);
        JavaType vt = valueType;
        // A serializer for the declared value type is looked up now only when none is set, static
        // typing is on and vt.v0() is false. Otherwise a null stays and the value serializer is
        // resolved per runtime class later.
        JsonSerializer contentSer = (convertedValueSer == null) && staticTyping && !vt.v0()
                ? ctxt.findValueSerializer(vt, property) : convertedValueSer;
        // The key serializer comes from the annotation or else from this instance. If there is
        // neither, the context finds one for keyType; otherwise the chosen one is contextualized
        // for the property.
        if (keySer == null) {
            keySer = keySerializer;
        }
        JsonSerializer contextualKeySer = keySer == null
                ? ctxt.findKeySerializer(keyType, property) : ctxt.contextualize(keySer, property);

        // Inclusion settings of the property override the ones this serializer was built with
        Inclusion.Value valueInclusion;
        Inclusion.Include incl;
        boolean newSuppressNulls;
        // The property's content inclusion rule replaces this instance's settings. Ordinals 1 to 5
        // start with nulls suppressed. Ordinal 2 also suppresses empty values when vt.N() holds,
        // and 3 always does. Ordinal 4 suppresses values equal to the value type's default, with
        // arrays compared through a comparator. Ordinal 5 uses the contentFilter object, and when
        // that object is non-null the context decides null handling. Any other ordinal suppresses
        // nothing.
        if (property != null && (valueInclusion = property.findInclusion(config, null)) != null
                && (incl = valueInclusion.contentInclusion) != Inclusion.Include.USE_DEFAULTS) {
            int ordinal = incl.ordinal();
            newSuppressNulls = true;
            if (ordinal != 1) {
                Inclusion.Include nonEmpty = Inclusion.Include.NON_EMPTY;
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                newSuppressNulls = false;
                            } else {
                                newSuppressableValue = ctxt.includeFilterInstance(valueInclusion.contentFilter);
                                if (newSuppressableValue != null) {
                                    newSuppressNulls = ctxt.includeFilterSuppressNulls(newSuppressableValue);
                                }
                            }
                        } else {
                            newSuppressableValue = DefaultValues.defaultValueFor(vt);
                            if ((newSuppressableValue != null)
                                    && newSuppressableValue.getClass().isArray()) {
                                newSuppressableValue = ArrayComparators.comparatorFor(newSuppressableValue);
                            }
                        }
                    } else {
                        newSuppressNulls = true;
                        newSuppressableValue = nonEmpty;
                    }
                } else if (vt.N()) {
                    newSuppressableValue = nonEmpty;
                }
            }
        } else {
            // With no property-level content rule, this instance's suppression settings carry over
            // unchanged.
            newSuppressableValue = suppressableValue;
            newSuppressNulls = this.suppressNulls;
        }
        // Always returns a new instance; this one is left as it was.
        return new MapEntrySerializer(this, typeSerializer, property, contextualKeySer, contentSer,
                newSuppressableValue, newSuppressNulls);
    }

    /**
     * Judges an entry by its value only. A null value follows suppressNulls. Otherwise the value
     * is empty when it matches suppressableValue, and for the NON_EMPTY marker the value
     * serializer's isEmpty decides.
     */
    @Override
    public final boolean isEmpty(SerializationContext prov, Object valueEntry) {
        Object value = ((Map.Entry<?,?>) valueEntry).getValue();
        if (value == null) {
            return suppressNulls;
        }
        Object supp = suppressableValue;
        if (supp != null) {  // may have suppression value but no "always suppress nulls"
            JsonSerializer<Object> ser = valueSerializer;
            if (ser == null) { // or we may have cached it previously
                Class<?> cc = value.getClass();
                // The runtime-class lookup works as in serializeDynamic and stores what it finds
                // in the shared cache.
                ser = dynamicSerializers.serializerFor(cc);
                if (ser == null) {
                    try {
                        SerializerCache serializers = dynamicSerializers;
                        SerializedProperty prop = property;
                        ser = prov.findClassValueSerializer(cc, prop);
                        SerializerCache newSerializers = serializers.newWith(cc, ser);
                        // The cache reference is replaced only when newWith returned a different
                        // instance.
                        if (serializers != newSerializers) {
                            dynamicSerializers = newSerializers;
                        }
                    } catch (MappingException e) {
                        // When no serializer can be found, the entry counts as not empty instead
                        // of raising the error.
                        return false;
                    }
                }
            }
            if (supp == Inclusion.Include.NON_EMPTY) { // need more checks
                return ser.isEmpty(prov, value);
            }
            // Any other suppression value is compared with equals, so only values equal to it
            // count as empty.
            return supp.equals(value);
        }
        return false;
    }

    /**
     * Frames the entry as an object, and serializeDynamic writes the field inside it. For example,
     * an entry with a null value and suppressNulls on is written as {}.
     */
    @Override
    public final void serialize(Object value, JsonWriter g, SerializationContext provider)
    {
        final Map.Entry<?,?> entry = (Map.Entry<?,?>) value;
        g.writeStartObject(entry);
        serializeDynamic(entry, g, provider);
        g.writeEndObject();
    }

    /**
     * Same body as serialize, but the object is opened and closed by the type serializer's prefix
     * and suffix, which carry the entry's type id.
     */
    @Override
    public final void serializeWithType(Object value, JsonWriter g, SerializationContext provider,
            TypeBinding typeSer)
    {
        final Map.Entry<?,?> entry = (Map.Entry<?,?>) value;
        // writePrefix opens the object, not writeStartObject, so the current value is set here
        // directly.
        g.setCurrentValue(entry);
        TypeIdToken typeIdDef = typeSer.writePrefix(g, typeSer.typeId(entry, JsonToken.START_OBJECT));
        serializeDynamic(entry, g, provider);
        typeSer.writeSuffix(g, typeIdDef);
    }

    /**
     * Copy with a different value type serializer that keeps the property, both serializers and
     * the suppression settings.
     */
    @Override
    public final TypedRequestAdapter<?> withOptions(TypeBinding typeSer) {
        Object suppressableValue = this.suppressableValue;
        boolean suppressNulls = this.suppressNulls;
        return new MapEntrySerializer(this, typeSer, property,
                keySerializer, valueSerializer,
                suppressableValue, suppressNulls);
    }

    /**
     * Writes the key and value as one field, or nothing when the value is suppressed. A null key
     * uses the provider's null-key serializer. A null value is skipped when suppressNulls is set
     * and is otherwise written with the provider's null-value serializer.
     */
    public final void serializeDynamic(Map.Entry<?,?> entry, JsonWriter g0, SerializationContext provider)
    {
        final Object key = entry.getKey();
        final JsonSerializer<Object> keySer = key == null ? provider.nullKeySerializer : keySerializer;
        final Object val = entry.getValue();
        JsonSerializer<Object> valueSer;

        if (val == null) {
            if (suppressNulls) {
                return;
            }
            valueSer = provider.nullValueSerializer;
        } else {
            valueSer = valueSerializer;
            // With no fixed value serializer, the value's runtime class picks one, looking in the
            // cache first.
            if (valueSer == null) {
                final Class<?> cc = val.getClass();
                valueSer = dynamicSerializers.serializerFor(cc);
                if (valueSer == null) {
                    final JavaType valType = valueType;
                    // When valType.q0() holds, the declared type is specialized to the runtime
                    // class before the lookup, and findAndAdd returns the serializer together with
                    // the new cache. Otherwise the lookup uses the class alone.
                    final boolean generic = valType.q0();
                    final SerializerCache serializers = dynamicSerializers;
                    final SerializedProperty prop = property;
                    if (generic) {
                        SerializerCache.Result result = serializers.findAndAdd(provider.specializedType(valType, cc),
                                provider, prop);
                        SerializerCache newSerializers = result.map;
                        if (serializers != newSerializers) {
                            dynamicSerializers = newSerializers;
                        }
                        valueSer = result.serializer;
                    } else {
                        valueSer = provider.findClassValueSerializer(cc, prop);
                        SerializerCache newSerializers = serializers.newWith(cc, valueSer);
                        if (serializers != newSerializers) {
                            dynamicSerializers = newSerializers;
                        }
                    }
                }
            }
            final Object valueToSuppress = suppressableValue;
            // A non-null value is skipped when it matches suppressableValue: the NON_EMPTY marker
            // asks the serializer's isEmpty, and any other value uses equals. For example, with
            // suppressableValue "x", an entry whose value is "x" writes nothing.
            if (valueToSuppress != null
                    && ((valueToSuppress == Inclusion.Include.NON_EMPTY) && valueSer.isEmpty(provider, val)
                    || valueToSuppress.equals(val))) {
                return;
            }
        }
        // The key is written only once the value is known to be kept, so a skipped entry leaves no
        // field name behind.
        keySer.serialize(key, g0, provider);
        final TypeBinding typeSerializer = this.typeSerializer;
        try {
            if (typeSerializer == null) {
                valueSer.serialize(val, g0, provider);
                return;
            }
            valueSer.serializeWithType(val, g0, provider, typeSerializer);
            return;
        } catch (Exception e) {
            SerializerSupport.wrapAndThrow(provider, e, entry, "" + key);
            throw null;
        }
    }

    /**
     * Base constructor taking the declared key and value types. Both serializers start null, to be
     * resolved by createContextual or at runtime, and nothing is suppressed.
     */
    public MapEntrySerializer(JavaType type, JavaType keyType, JavaType valueType, boolean staticTyping,
            TypeBinding typeSerializer, SerializedProperty property)
    {
        super(type);
        this.keyType = keyType;
        this.valueType = valueType;
        this.staticTyping = staticTyping;
        this.typeSerializer = typeSerializer;
        this.property = property;
        dynamicSerializers = SerializerCache.Empty.INSTANCE;
        suppressableValue = null;
        suppressNulls = false;
    }
}
