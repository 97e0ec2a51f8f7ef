/*
 * Continuation for the suspending HqRepository.cancelForDemolishMode. When a suspension finishes,
 * invokeSuspend records the outcome and calls that method again with this object. The public
 * fields keep the label, the two lists and the index between resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.LinkedList;

@DebugMetadata(c = "air.com.soldelin.staemme.game.village.native_screens.repositories.HqRepository", f = "HqRepository.kt", l = {112,
        123}, m = "cancelForDemolishMode")
public final class CancelForDemolishModeContinuation extends ContinuationImpl {
    public LinkedList completedBuildings;
    public int label;
    public LinkedList pendingBuildings;
    public int index;
    public Object result;
    public final HqRepository repository;

    public CancelForDemolishModeContinuation(HqRepository repository, Continuation<Object> continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the lower bits of label are kept unchanged.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and returns whatever the call returns, which is either
        // a result or a suspension marker.
        return this.repository.cancelForDemolishMode(null, this);
    }
}
