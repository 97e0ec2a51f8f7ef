/*
 * Immutable holder of object-id settings: property name, scope class, generator type, always-as-id
 * flag and generator class.
 */
package unnamed;

public final class ObjectIdInfo {
    /**
     * Default instance: scope Object, no generator type, alwaysAsId false, and the generator class
     * falls back to NoGenerator.
     */
    public static final ObjectIdInfo EMPTY = new ObjectIdInfo(PropertyName.EMPTY_NAME, Object.class, null, false, null);
    public final boolean alwaysAsId;
    public final Class<Object> generatorClass;
    public final Class<? extends ObjectIdGenerator<?>> generatorType;
    public final PropertyName propName;
    public final Class<?> scope;

    public ObjectIdInfo(PropertyName propertyName, Class<?> scope, Class<? extends ObjectIdGenerator<?>> generatorType, boolean alwaysAsId, Class<Object> generatorClass) {
        this.propName = propertyName;
        this.scope = scope;
        this.generatorType = generatorType;
        this.alwaysAsId = alwaysAsId;
        // A null generator class is replaced by NoGenerator.class, so this field is never null.
        this.generatorClass = generatorClass == null ? (Class<Object>) (Class) NoGenerator.class : generatorClass;
    }

    @Override
    public String toString() {
        return "ObjectIdInfo: propName=" + this.propName + ", scope=" + ClassUtil.nameOf(this.scope) + ", generatorType=" + ClassUtil.nameOf(this.generatorType) + ", alwaysAsId=" + this.alwaysAsId;
    }
}
