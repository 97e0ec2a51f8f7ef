package unnamed;

/** Joins three parts of a value class's toString (Kotlin's string templates). */
public final class TextConcat {
    public static String join(String a, Object b, String c) { return a + b + c; }
}
