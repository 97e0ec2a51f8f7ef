// Stands for kotlin's null check on a view group's child (the !! the decompiled code kept): missingChild throws NullPointerException.
package unnamed;

public final class ViewGroupErrors {
    public static void missingChild() { throw new NullPointerException(); }
}
