/*
 * Static forwarders to Kotlin's Intrinsics. areEqual and equal both do null-tolerant equality.
 * throwUninitialized and fail both throw the uninitialized-property exception for the given name.
 * compare is the three-way int comparison.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics (name used by decompiled callers). */
public final class CharMath {
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }

    public static boolean equal(Object a, Object b) { return Intrinsics.areEqual(a, b); }

    public static void throwUninitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static int compare(int a, int b) { return Intrinsics.compare(a, b); }

    public static void fail(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
