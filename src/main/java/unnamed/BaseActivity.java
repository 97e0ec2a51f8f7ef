package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the launcher: the activity builds the delegate that receives the splash state, and
 * hands it the ready state once its content may be shown.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract Function1<SplashState, Unit> createDelegate();

    public ViewModelProvider.Factory getViewModelFactory() {
        return getDefaultViewModelProviderFactory();
    }

    public void onReady() {
        createDelegate().invoke(SplashState.READY);
    }
}
