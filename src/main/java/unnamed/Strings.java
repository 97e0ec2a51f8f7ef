package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics (name used by decompiled callers). */
public class Strings {
    public static void throwNotInitialized(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    /** String concatenation of the parts in order (decompiled string templates). */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
