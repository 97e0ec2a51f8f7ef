/*
 * Carries the state of a suspended SharedEventFlow collect between resumptions: owner, collector,
 * slot, subscriber, the resumed value and the label. On resume it records the value, sets the sign
 * bit of label and re-enters collectImpl with itself.
 */
package unnamed;

@ContinuationMetadata(c = "kotlinx.coroutines.flow.SharedFlowImpl", f = "SharedFlow.kt", l = {372, 379, 382}, m = "collect$suspendImpl")
public final class SharedFlowCollectContinuation<T> extends ResumableContinuation {
    public SharedEventFlow owner;
    public FlowReceiver collector;
    public PendingBatch slot;
    public CoroutineKeys subscriber;
    public Object result;
    public int label;
    public final SharedEventFlow<T> flow;

    public SharedFlowCollectContinuation(SharedEventFlow<T> sharedFlow, CoroutineContinuation<? super SharedFlowCollectContinuation> continuation) {
        super((CoroutineContinuation) continuation);
        this.flow = sharedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SharedEventFlow.collectImpl(this.flow, null, this);
        // The return value of collectImpl is discarded; the suspended marker is returned in every
        // case.
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
