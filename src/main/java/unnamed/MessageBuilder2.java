// Stands for the decompiled string template helper (StringBuilder(prefix).append(value)): buildPath.
package unnamed;

public final class MessageBuilder2 {
    public static String buildPath(Object value, String prefix) { return new StringBuilder(prefix).append(value).toString(); }
}
