/*
 * Kotlin platform random backed by the calling thread's ThreadLocalRandom. Its nextInt(n, n2)
 * returns a value from n inclusive up to n2 exclusive and throws IllegalArgumentException when n
 * >= n2.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomSource2 extends kotlin.random.AbstractPlatformRandom
{

    @Override
    public final int nextInt(final int n, final int n2)
    {

        return ThreadLocalRandom.current().nextInt(n, n2);
    }

    @Override
    public final Random getImpl() {
        // The instance belongs to the current thread and should not be handed to other threads.
        ThreadLocalRandom instance = ThreadLocalRandom.current();
        instance.getClass();
        return instance;
    }
}
