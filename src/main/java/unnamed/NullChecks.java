// Stands for the AutoValue builders' null check of the crash-reporting library: reportNull throws NullPointerException.
package unnamed;

public final class NullChecks {
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
