/*
 * A minimal property description made from a type, a qualified name, metadata and inclusion
 * settings. Every annotation getter returns null, isRequired is always false, and fixAccess does
 * nothing, so only name, type, metadata and inclusion carry data. createProperty maps an inclusion
 * mode to the stored inclusion value.
 */
package unnamed;

public final class PropertyDescriptor extends PropertyBase {

    public final TypeHolder type;
    public final QualifiedName name;
    public final TriStateValue metadata;
    public final InclusionSettings.Value inclusion;
    /**
     * The config argument is accepted but not stored.
     */
    public PropertyDescriptor(
            ConfigBase config,
            TypeHolder type,
            QualifiedName name,
            TriStateValue metadata,
            InclusionSettings.Value inclusion)
    {
        this.type = type;
        this.name = name;
        // Null metadata is stored as TriStateValue.FALSE, so getMetadata never returns null.
        this.metadata = metadata == null ? TriStateValue.FALSE : metadata;
        this.inclusion = inclusion;
    }
    public static PropertyDescriptor createProperty(
            PropertyContext config, TypeHolder type, QualifiedName propertyName,
            TriStateValue state, InclusionSettings.Mode defaults) {
        InclusionSettings.Value v;

        // A null mode and USE_DEFAULTS both give the inherited DEFAULT_INCLUSION; any other mode
        // gets a new Value built from that mode with its other three parts null.
        if (defaults != null) {
            InclusionSettings.Mode useDefaults = InclusionSettings.Mode.USE_DEFAULTS;
            if (defaults == useDefaults) {
                v = DEFAULT_INCLUSION;
            } else {
                InclusionSettings.Value empty = InclusionSettings.Value.EMPTY;
                v = defaults != useDefaults
                        ? new InclusionSettings.Value(defaults, null, null, null)
                        : InclusionSettings.Value.EMPTY;
            }
        } else {
            v = DEFAULT_INCLUSION;
        }

        return new PropertyDescriptor(config.getConfig(), type, propertyName, state, v);
    }
    @Override
    public InclusionSettings.Value getInclusion() { return inclusion; }

    @Override
    public SerializerAnnotation getSerializerAnnotation() { return null; }

    @Override
    public DeserializerAnnotation getDeserializerAnnotation() { return null; }

    @Override
    public KeyAnnotation getKeyAnnotation() { return null; }

    @Override
    public KeyAnnotation getContextualAnnotation() { return null; }

    @Override
    public boolean isRequired() { return false; }

    @Override
    public TriStateValue getMetadata() { return metadata; }

    /**
     * Only the simple part of the qualified name is reported.
     */
    @Override
    public String getName() { return name.simpleName; }

    // Without a type, fall back to Object.
    @Override
    public Class<?> getRawType() {
        TypeHolder type = this.type;
        if (type == null) {
            return Object.class;
        }
        return type.typeInfo.rawClass;
    }

    @Override
    public void fixAccess() { }
}
