/*
 * Continuation that keeps the suspended state of HqViewModel.fetchMainConstructionInfo: the last
 * result and a label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "air.com.soldelin.staemme.game.village.native_screens.hq_vm.HqViewModel",
   f = "HqViewModel.kt",
   l = 73,
   m = "fetchMainConstructionInfo"
)
public final class HqFetchMainConstructionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String stateKey;
    public final HqViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set on each resume; then fetchMainConstructionInfo is re-entered
        // with a null first argument and this object, which carries the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchMainConstructionInfo(null, this);
    }

    public HqFetchMainConstructionContinuation(HqViewModel viewModel, Continuation<Object> completion) {
        super(completion);
        this.viewModel = viewModel;
    }
}
