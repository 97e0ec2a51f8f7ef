package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Stands for kotlin.jvm.internal.Reflection: a = getOrCreateKotlinClass. */
public final class ir2 {
    public static KClass a(Class cls) { return Reflection.getOrCreateKotlinClass(cls); }
}
