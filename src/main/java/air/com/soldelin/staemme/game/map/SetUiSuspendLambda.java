/*
 * Renders one InfoData into the fragment's info view as a coroutine body. create copies the
 * incoming InfoData into a fresh lambda, invoke builds one and runs it at once, and invokeSuspend
 * joins the bonus text and village text, then sets text and visibility.
 */
package air.com.soldelin.staemme.game.map;

import unnamed.BinaryFunction;
import unnamed.CoroutineLambda;
import unnamed.Unit2;
import android.text.SpannableStringBuilder;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "air.com.soldelin.staemme.game.map.MapNavFragment$setUi$12", f = "MapNavFragment.kt", l = {}, m = "invokeSuspend")
public final class SetUiSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object infoData;
    public final MapNavFragment fragment;

    public SetUiSuspendLambda(MapNavFragment fragment, Continuation<? super SetUiSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per value keeps each emission's InfoData separate from any other run.
        SetUiSuspendLambda lambda = new SetUiSuspendLambda(this.fragment, continuation);
        lambda.infoData = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetUiSuspendLambda) create((MapNavFragment.InfoData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MapNavFragment.InfoData it = (MapNavFragment.InfoData) this.infoData;
        // Rethrows if resumed with a failure, before any view is touched.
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
        this.fragment.binding.tvInfo.setText(sb);
        // Example: bonus "" and village "" give length 0, so the view is GONE; bonus "" and
        // village "x" show just "x".
        this.fragment.binding.tvInfo.setVisibility(sb.length() == 0 ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
