// Stands for kotlin.jvm.internal.Intrinsics (areEqual), the name the payment view model's events use.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EqualityUtils {
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
}
