package unnamed;

/** Stands for the Kotlin collections' empty-sequence failure (obfuscated name): c(message) throws NoSuchElementException. */
public final class me_2 {
    public static void c(String message) {
        throw new java.util.NoSuchElementException(message);
    }
}
