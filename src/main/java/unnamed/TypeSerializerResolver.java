/*
 * Configuration that finds the bean description for a type, trying three sources in order. First
 * comes a standard-type lookup, then a shortcut for JDK Collection and Map types, and otherwise a
 * property collector whose accessor naming depends on the superclass. Read features are kept as a
 * bit mask. The primary constructor starts it from the ReadFeature defaults, and the copy
 * constructor swaps in a new mask while sharing the source's handler config.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Map;

public final class TypeSerializerResolver extends ConfigBase<ReadFeature, TypeSerializerResolver> {
    public static final DefaultHandlerConfig DEFAULT_INSTANCE = new DefaultHandlerConfig();
    /**
     * This is the default feature bit mask that every config built by the primary constructor
     * starts with.
     */
    public static final int TYPE_ID = FeatureFlags.defaultsFor(ReadFeature.class);
    public final int _mask;
    public final HandlerConfig _serializer;

    public TypeSerializerResolver(SharedSettings settings, SubtypeRegistry subtypes, MixInMap mixIns, RootNames rootNames, EmptySerializable overrides) {
        super(settings, subtypes, mixIns, rootNames, overrides);
        this._mask = TYPE_ID;
        this._serializer = DEFAULT_INSTANCE;
    }

    public final BeanInfo createSerializer(TypeDescriptor type) {
        BeanInfo description = TypeIntrospector.findStandardType(this, type);
        Class rawClass = type.rawClass;
        if (description == null) {
            // Arrays are excluded even though they count as container types, and so are container
            // classes that are not JDK classes.
            if (type.isContainerType() && !(type instanceof ArrayTypeDescriptor) && ClassHelper.isJdkClass(rawClass)
                    && (Collection.class.isAssignableFrom(rawClass) || Map.class.isAssignableFrom(rawClass))) {
                description = BeanInfo.forStandardType(this, type, TypeIntrospector.resolveAnnotatedClass(this, type, this));
            } else {
                description = null;
            }
            if (description == null) {
                // This is reached whenever neither lookup produced a description, so a type always
                // ends with a non-null BeanInfo.
                AnnotatedClassInfo annotated = TypeIntrospector.resolveAnnotatedClass(this, type, this);
                Annotation[] annotationArr = ClassHelper.NO_ANNOTATIONS;
                Class superclass = rawClass.getSuperclass();
                // R8 desugars records into subclasses of RecordTag
                AccessorNaming naming = superclass != null && "com.android.tools.r8.RecordTag".equals(superclass.getName())
                        ? new AccessorNaming.RecordNaming(this, annotated) : new AccessorNaming(this, "set");
                PropertyCollector collector = new PropertyCollector(this, type, annotated, naming);
                return new BeanInfo(collector);
            }
        }
        return description;
    }

    public final boolean hasFlag(ReadFeature feature) {
        // A feature is on if any of its bits is set in the mask; for example, a feature mask of
        // 0b0100 against a mask of 0b0110 gives 0b0100, so it is on.
        return (feature.mask & this._mask) != 0;
    }

    /**
     * The long is passed to the superclass, and the int fully replaces the feature mask; it is not
     * merged with the source's mask.
     */
    public TypeSerializerResolver(TypeSerializerResolver typeSerializerResolver, long j, int i) {
        super(typeSerializerResolver, j);
        this._mask = i;
        this._serializer = typeSerializerResolver._serializer;
    }
}
