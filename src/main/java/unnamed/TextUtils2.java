package unnamed;

/** Joins a value class's toString parts (Kotlin's string templates). */
public final class TextUtils2 {
    public static String join(String a, String b, String c, String d, String e) { return a + b + c + d + e; }
}
