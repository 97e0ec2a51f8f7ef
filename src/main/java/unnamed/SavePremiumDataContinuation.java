/*
 * Holds the suspended state of GameVM.savePremiumData: a PremiumData local, an int local, the last
 * result and the resume label. On resume it stores the result, sets the label's sign bit and calls
 * savePremiumData again with itself, so the function can continue from the saved label.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.GameVM;

@CoroutineDebugMetadata(c = "air.com.soldelin.staemme.game.village.GameVM", f = "GameVM.kt", l = {191, 192, 193, 194, 195}, m = "savePremiumData")
public final class SavePremiumDataContinuation extends BaseContinuation {
    public PremiumData L$0;
    public int I$0;
    public Object result;
    public int label;
    public final GameVM this$0;

    public SavePremiumDataContinuation(GameVM gameVM, BaseContinuation completion) {
        super(completion);
        this.this$0 = gameVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.savePremiumData(null, this);
    }
}
