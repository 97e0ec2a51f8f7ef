/*
 * Kotlin Random backed by one java.util.Random per thread. getImpl takes it from a ThreadLocal on
 * each call, so threads never share an instance.
 */
package unnamed;

import java.util.Random;

public final class PerThreadRandom extends kotlin.random.AbstractPlatformRandom {
    public final RandomThreadLocal localRandom = new RandomThreadLocal();

    @Override
    public final Random getImpl() {
        final Random result = localRandom.get();
        return result;
    }
}
