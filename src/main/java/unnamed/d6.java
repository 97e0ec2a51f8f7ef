package unnamed;

/** Stands for the Kotlin runtime's null check (obfuscated name): a() throws NullPointerException. */
public final class d6 {
    public static void a() {
        throw new NullPointerException();
    }
}
