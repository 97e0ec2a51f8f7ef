package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt (isBlank, equals with ignoreCase). */
public final class StringChecks {
    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static boolean isEqual(String a, String b, boolean ignoreCase) { return StringsKt.equals(a, b, ignoreCase); }
}
