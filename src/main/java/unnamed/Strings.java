package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics (name used by decompiled callers). */
public final class Strings {
    public static void throwNotInitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
