/*
 * Base for random sources that derives a bounded int from nextInt and nextBits. The shared Default
 * instance forwards every call to one implementation chosen at class load: PerThreadRandom when
 * the SDK level is known and below 34, otherwise RandomSource2. Default serializes as a proxy
 * whose readResolve returns Default itself, so it stays a singleton.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class RandomSource {
    public static final DefaultRandom Default = new DefaultRandom();
    public static final RandomImpl implementation;

    static {
        Integer sdkInt = SdkVersion.INSTANCE.sdkInt;
        implementation = sdkInt != null && sdkInt.intValue() < 34 ? new PerThreadRandom() : new RandomSource2();
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public int nextIntInRange(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        // Example of overflow: from = -2000000000 and until = 2000000000 give a true span of
        // 4000000000, which wraps to -294967296 and takes the rejection loop. A wrap to exactly
        // Integer.MIN_VALUE is handled below as the power of two 2^31.
        int range = until - from;
        if (range <= 0 && range != Integer.MIN_VALUE) {
            // range overflowed int: draw until the value falls inside [from, until)
            int value;
            do {
                value = this.nextInt();
            } while (from > value || value >= until);
            return value;
        }
        int offset;
        // For a power-of-two range, exactly enough bits are drawn: range 8 gives 31 - 28 = 3 bits,
        // so values 0 to 7. Otherwise a non-negative 31-bit draw is reduced modulo range. Draws
        // from the top partial block, where bits - offset + range - 1 overflows, are rejected so
        // every offset is equally likely.
        if ((-range & range) == range) {
            offset = this.nextBits(31 - Integer.numberOfLeadingZeros(range));
        } else {
            int bits;
            do {
                bits = this.nextInt() >>> 1;
                offset = bits % range;
            } while (range - 1 + (bits - offset) < 0);
        }
        return from + offset;
    }

    public static final class DefaultRandom
    extends RandomSource
    implements Serializable {
        @Override
        public final int nextBits(int n) {
            return RandomSource.implementation.nextBits(n);
        }

        @Override
        public final int nextInt() {
            return RandomSource.implementation.nextInt();
        }

        @Override
        public final int nextIntInRange(int from, int until) {
            return RandomSource.implementation.nextIntInRange(from, until);
        }

        private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
            throw new InvalidObjectException("Deserialization is supported via proxy only");
        }

        private final Object writeReplace() {
            return SerializedForm.INSTANCE;
        }

        public static final class SerializedForm
        implements Serializable {
            public static final SerializedForm INSTANCE = new SerializedForm();

            private final Object readResolve() {
                return RandomSource.Default;
            }
        }
    }
}
