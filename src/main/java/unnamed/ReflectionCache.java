/*
 * Static holder for one Method, an initialized flag and a lock object, all shared across the
 * process.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static Method method = null;
    public static boolean initialized = false;
    public static final Object LOCK = new Object();
}
