// Stands for Kotlin's string concatenation helper (a + b + c) in decompiled toString() bodies.
package unnamed;

public final class CompatHelper {
    public static String concat(String a, String b, String c) { return a + b + c; }
}
