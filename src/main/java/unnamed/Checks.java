/*
 * Static forwarders to Kotlin string helpers. isNullOrBlank adds a null check before isBlank, so
 * both null and whitespace-only text count as blank.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (name used by decompiled callers). */
public final class Checks {
    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static boolean isNullOrBlank(CharSequence text) { return text == null || StringsKt.isBlank(text); }

    /**
     * Returns StringsKt.indexOf for other, searching from startIndex. The result is the first
     * match position, or -1 when there is none, not a boolean.
     */
    public static int matchPrefix(CharSequence text, String other, int startIndex, boolean ignoreCase) { return StringsKt.indexOf(text, other, startIndex, ignoreCase); }

    /** Intrinsics.throwUninitializedPropertyAccessException under the name decompiled callers use. */
    public static void throwUninitialized(String propertyName) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
