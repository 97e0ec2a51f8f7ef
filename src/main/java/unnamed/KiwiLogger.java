/*
 * Writes debug and error messages to the Android log under the tag "Kiwi", each prefixed with a
 * stored value. The static factories take the prefix value first and wrap the second value in a
 * holder. The string constructor keeps only the prefix.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class KiwiLogger {
    public final Object value;

    public KiwiLogger(ValueHolder holder, Object value) {
        this.value = value;
    }

    public static KiwiLogger ofInt(int i, int i2) {
        Integer integer = i2;
        return new KiwiLogger(new NumberValueHolder(integer), Integer.valueOf(i));
    }

    public static KiwiLogger ofLong(long j, long j2) {
        Long boxed = j2;
        return new KiwiLogger(new NumberValueHolder(boxed), Long.valueOf(j));
    }

    public static KiwiLogger ofString(String str, String str2) {
        return new KiwiLogger(new StringValueHolder(str2), str);
    }

    public static KiwiLogger ofBoolean(boolean z, boolean z2) {
        return new KiwiLogger(new BooleanValueHolder(Boolean.valueOf(z2)), Boolean.valueOf(z));
    }

    public void debug(String str) {
        Log.d("Kiwi", withPrefix(str));
    }

    public void debugThrowable(String str, Throwable th) {
        Log.d("Kiwi", withPrefix(str), th);
    }

    public void error(String str) {
        Log.e("Kiwi", withPrefix(str));
    }

    public void errorThrowable(String str, Throwable th) {
        Log.e("Kiwi", withPrefix(str), th);
    }

    /**
     * Every log method goes through this prefix. Example: ofInt(3, 7).debug("ready") logs "3:
     * ready". A null value prints as "null" through String.valueOf.
     */
    public String withPrefix(String str) {
        return String.valueOf(this.value) + ": " + str;
    }

    public KiwiLogger(String value) {
        this.value = value;
    }
}
