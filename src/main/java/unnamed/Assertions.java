// Stands for kotlin's null check on a view group's child (the !! the decompiled code kept): fail throws NullPointerException.
package unnamed;

public final class Assertions {
    public static void fail() { throw new NullPointerException(); }
}
