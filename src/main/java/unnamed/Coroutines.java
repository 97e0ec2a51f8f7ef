/*
 * Static Java entry points to the kotlinx.coroutines builders. runBlocking runs a block on the
 * calling thread with an empty context, and launch starts a job in the given scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Name under which the code calls kotlinx.coroutines' builders: runBlocking(block) is runBlocking, launch(..) is launch$default. */
public final class Coroutines {
    private Coroutines() {
    }

    public static Object runBlocking(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // Restores the interrupt status that catching the exception cleared, then rethrows
            // unchecked.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Mask bit 1 or a null context means an empty context, and the start mode is always
        // DEFAULT.
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
