/*
 * Option key that holds no data, so every instance is interchangeable with the shared INSTANCE.
 * Equality depends only on the class, and the hash is a constant.
 */
package unnamed;

import java.util.Arrays;

public final class EmptyCacheKey implements com.google.android.gms.common.api.Api.ApiOptions.Optional {

    public static final EmptyCacheKey INSTANCE;

    static {
        // The int overload is used here; it does exactly what the no-argument constructor does.
        INSTANCE = new EmptyCacheKey(0);
    }

    public EmptyCacheKey() {
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EmptyCacheKey)) {
            return false;
        }
        // Objects.equal(null, null) is true, so any two EmptyCacheKey objects compare equal.
        return com.google.android.gms.common.internal.Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array holding null gives 31 * 1 + 0 = 31 for every instance, which
        // stays consistent with equals.
        return Arrays.hashCode(new Object[]{null});
    }

    public EmptyCacheKey(int unused) {
    }
}
