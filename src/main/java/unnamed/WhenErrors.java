// Stands for kotlin.NoWhenBranchMatchedException's throw site in decompiled `when` code: noBranchMatched throws it.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class WhenErrors {
    public static void noBranchMatched() { throw new NoWhenBranchMatchedException(); }
}
