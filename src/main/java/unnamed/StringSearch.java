// Stands for kotlin.text.StringsKt (name used by decompiled callers): contains.
package unnamed;

import kotlin.text.StringsKt;

public final class StringSearch {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }
}
