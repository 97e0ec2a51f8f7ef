package unnamed;

/**
 * Finishes the text of a value class's toString: appends the last value and the closing text.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String build(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return build(sb, value, suffix);
    }
}
