package air.com.soldelin.staemme.game.map;

import android.text.SpannableStringBuilder;
import android.view.View;

import unnamed.BinaryFunction;
import unnamed.Continuation;
import unnamed.CoroutineLambda;
import unnamed.DebugMetadata;
import unnamed.ResultKt;
import unnamed.Unit2;

/**
 * Coroutine body that shows the bonus and village text from one InfoData in the fragment's info
 * text view.
 */
@DebugMetadata(c = "air.com.soldelin.staemme.game.map.MapNavFragment$setUi$12", f = "MapNavFragment.kt", l = {}, m = "invokeSuspend")
public final class SetUiSuspendLambda extends CoroutineLambda implements BinaryFunction {
    public Object infoData;
    public final MapNavFragment fragment;

    public SetUiSuspendLambda(MapNavFragment fragment, Continuation<? super SetUiSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // A fresh instance per call, so each emission's InfoData stays in its own lambda.
        SetUiSuspendLambda lambda = new SetUiSuspendLambda(this.fragment, continuation);
        lambda.infoData = value;
        return lambda;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        return ((SetUiSuspendLambda) create((Continuation) obj2, (MapNavFragment.InfoData) obj)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MapNavFragment.InfoData it = (MapNavFragment.InfoData) this.infoData;
        // A failure passed in as result is rethrown here, before the view is touched.
        ResultKt.throwOnFailure(result);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String bonusText = it.infoBonusText;
        CharSequence villageText = it.infoVillageText;
        sb.append(bonusText);
        // Line break only between two non-empty parts
        if (sb.length() > 0 && villageText.length() > 0) {
            sb.append('\n');
        }
        sb.append(villageText);
        this.fragment.binding.infoText.setText(sb);
        // With both parts empty the view is GONE rather than left as a blank box.
        this.fragment.binding.infoText.setVisibility(sb.length() == 0 ? View.GONE : View.VISIBLE);
        return Unit2.INSTANCE;
    }
}
