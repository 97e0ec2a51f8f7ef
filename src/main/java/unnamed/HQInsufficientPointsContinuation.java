/*
 * Coroutine continuation for the suspending call that shows the insufficient premium points
 * prompt; each resume stores the result and re-enters that call with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "air.com.soldelin.staemme.game.village.native_screens.HQFragment",
        f = "HQFragment.kt", l = 325,
        m = "showInsufficientPremiumPointsDialog")
public final class HQInsufficientPointsContinuation extends ContinuationImpl
{
    public int label;
    public final VillageHeadquartersFragment fragment;
    public Object result;
    public int suspendState;

    public HQInsufficientPointsContinuation(VillageHeadquartersFragment fragment, Continuation<Object> continuation)
    {
        super(continuation);

        this.fragment = fragment;

        return;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        // The top bit of suspendState marks the re-entry into showInsufficientPremiumPrompt as a
        // resumption of this continuation.
        this.suspendState |= 0x80000000;

        return VillageHeadquartersFragment.showInsufficientPremiumPrompt(this.fragment, 0, this);
    }
}
