package unnamed;

import kotlin.text.CharsKt;

/** Stands for kotlin.text.CharsKt.checkRadix. */
public final class RadixChecks {
    /**
     * Returns radix when it lies in 2..36 and throws IllegalArgumentException otherwise.
     */
    public static int checkRadix(int radix) { return CharsKt.checkRadix(radix); }
}
