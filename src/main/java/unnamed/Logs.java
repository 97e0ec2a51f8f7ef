package unnamed;

/**
 * Appends two fields of a value class's toString: second, then the first label and first, then the
 * next label.
 */
public final class Logs {
    private Logs() {
    }

    public static void appendPair(Object first, Object second, String firstLabel, String nextLabel, StringBuilder sb) {
        sb.append(second).append(firstLabel).append(first).append(nextLabel);
    }

    /** Stands for android.util.Log: a warning under tag "WebView". */
    public static void log(String message) {
        android.util.Log.w("WebView", message);
    }
}
