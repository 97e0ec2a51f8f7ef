package unnamed;

/** Stands for the generated view binding's missing-view failure: f throws NullPointerException. */
public final class n1 {
    public static void f(String message) { throw new NullPointerException(message); }
}
