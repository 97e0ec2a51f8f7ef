package unnamed;

/**
 * Small string and failure helpers the screens call. (The crash-report upload continuation and its
 * failure callback, library code merged into this class, are the library's own and stay there.)
 */
public final class CrashReportEnqueueCallback {
    public static StringBuilder joinWithInt(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void throwIllegalArgument(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    /** Stands for the generated view binding's missing-view failure: throws NullPointerException. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
