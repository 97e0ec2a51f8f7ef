package unnamed;

/**
 * Appends value, label, value, label to a value class's toString.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void appendFields(StringBuilder sb, Object first, String firstLabel, Object second, String secondLabel) {
        sb.append(first).append(firstLabel).append(second).append(secondLabel);
    }
}
