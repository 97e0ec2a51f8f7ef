// Stands for kotlin's string concatenation helper in decompiled code (StringBuilder appends of each part): concat.
package unnamed;

public final class Texts {
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
