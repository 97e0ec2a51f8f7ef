package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Stands for kotlin.NoWhenBranchMatchedException: b throws it. */
public final class z1 {
    public static void b() { throw new NoWhenBranchMatchedException(); }
}
