/*
 * Serializable pair of strings in which an empty or null first value is always stored as null,
 * with equality and hashing built on that normalized form. Serialization goes through
 * NullableStringPairProxy, whose readResolve rebuilds the pair through the constructor so the
 * normalization is applied again.
 */
package unnamed;

import com.facebook.internal.Utility;

import java.io.Serializable;

public final class NullableStringPair implements Serializable {
    public final String first;
    public final String second;

    public NullableStringPair(String str, String str2) {
        this.second = str2;
        // Example: ("", "b") and (null, "b") both store first as null, so they are equal and share
        // the hash 0 ^ "b".hashCode().
        this.first = Utility.isNullOrEmpty(str) ? null : str;
    }

    private final Object writeReplace() {
        return new NullableStringPairProxy(this.first, this.second);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof NullableStringPair) {
            Utility valueCodec = Utility.INSTANCE;
            NullableStringPair pair = (NullableStringPair) other;
            String str = pair.first;
            String str2 = this.first;
            // second is compared with equals and hashed directly, so it must be non-null for
            // equals and hashCode to return normally.
            if ((str == null ? str2 == null : str.equals(str2)) && pair.second.equals(this.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.first;
        return (str == null ? 0 : str.hashCode()) ^ this.second.hashCode();
    }

    public static final class NullableStringPairProxy implements Serializable {
        public final String first;
        public final String second;

        public NullableStringPairProxy(String first, String second) {
            this.first = first;
            this.second = second;
        }

        private final Object readResolve() {
            return new NullableStringPair(this.first, this.second);
        }
    }
}
