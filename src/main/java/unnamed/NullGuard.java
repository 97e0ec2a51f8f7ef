// Stands for the decompiled null check's failure: throwNullPointer throws NullPointerException.
package unnamed;

public final class NullGuard {
    public static void throwNullPointer(String message) { throw new NullPointerException(message); }
}
