package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The launcher's splash delegate: records each splash state it is handed.
 */
public final class SplashFunction implements Function1<SplashState, Unit> {
    @Override
    public final Unit invoke(SplashState state) {
        Log.d("Splash", "splash state " + state);
        return Unit.INSTANCE;
    }
}
