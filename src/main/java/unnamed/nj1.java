package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics: e = throwUninitializedPropertyAccessException, a = areEqual. */
public final class nj1 {
    public static void e(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
