/*
 * Static forwards to Kotlin's Intrinsics. areEqual is null-safe equality, where two nulls are
 * equal and otherwise a.equals(b) decides. Both throw methods raise
 * UninitializedPropertyAccessException for the named property.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics (name used by decompiled callers). */
public final class Equality {
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }

    public static void throwUninitializedProperty(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static void throwNpe(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
