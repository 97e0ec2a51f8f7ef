/*
 * Holds the suspension state for one call of DelayKt.awaitCancellation: invokeSuspend stores the
 * resumed value, flags the frame as resumed, calls the function again with this continuation and
 * reports suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.DelayKt;

@DebugMetadata(c = "kotlinx.coroutines.DelayKt", f = "Delay.kt", l = {163}, m = "awaitCancellation")
public final class AwaitCancellationContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed, the flag the Kotlin
        // state machine checks before reusing a continuation.
        this.label |= Integer.MIN_VALUE;

        DelayKt.awaitCancellation(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public AwaitCancellationContinuation(Continuation completion) {
        super(completion);
    }
}
