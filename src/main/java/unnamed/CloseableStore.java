package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The closeables a ClosableViewModel holds, by key (map) and without (set); closed once the view model is cleared. */
public final class CloseableStore {
    public final Object lock = new Object();
    public final Map<String, AutoCloseable> map = new HashMap<>();
    public final Set<AutoCloseable> set = new LinkedHashSet<>();
    public volatile boolean closed;

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
