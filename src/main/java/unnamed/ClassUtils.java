/*
 * Six static methods that all return Reflection.getOrCreateKotlinClass for the given Java class,
 * so any of the names gives the same result.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Stands for kotlin.jvm.internal.Reflection (name used by decompiled callers). */
public final class ClassUtils {
    /**
     * A shared instance with no state; every method is static.
     */
    public static final ClassUtils INSTANCE = new ClassUtils();

    public static KClass getKotlinClass(Class cls) { return Reflection.getOrCreateKotlinClass(cls); }

    public static KClass kotlinClassOf(Class cls) { return Reflection.getOrCreateKotlinClass(cls); }

    public static KClass kotlinClass(Class cls) { return Reflection.getOrCreateKotlinClass(cls); }

    public static KClass classOf(Class cls) { return Reflection.getOrCreateKotlinClass(cls); }

    public static KClass getKClass(Class cls) { return Reflection.getOrCreateKotlinClass(cls); }

    public static KClass getOrCreateKotlinClass(Class cls) { return Reflection.getOrCreateKotlinClass(cls); }
}
