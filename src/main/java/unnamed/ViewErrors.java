// Stands for kotlin's null check on a view group's child (the !! the decompiled code kept): childNotFound throws NullPointerException.
package unnamed;

public final class ViewErrors {
    public static void childNotFound() { throw new NullPointerException(); }
}
