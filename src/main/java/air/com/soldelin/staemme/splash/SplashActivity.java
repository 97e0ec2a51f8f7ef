/*
 * Runs the splash screen: its SplashViewModel is created lazily from the activity's own view model
 * store and factory, its result LiveData is observed under the activity's lifecycle, and start is
 * called in onCreate and again after a result for request code 1000. A SplashObserver is
 * registered with AppEvents in onCreate and unregistered in onDestroy, so each created instance
 * must reach onDestroy to drop it. openHome leaves for the auth screens and finishes the splash.
 */
package air.com.soldelin.staemme.splash;

import android.content.Intent;
import android.os.Bundle;

import air.com.soldelin.staemme.auth.activity.AuthActivity;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AbstractLambda;
import kotlin.jvm.internal.Reflection;
import unnamed.AppEvents;
import unnamed.BaseActivity;
import unnamed.Callback0;
import unnamed.CharMath;
import unnamed.ClassUtils;
import unnamed.LazyViewModel;
import unnamed.ResultLambda;
import unnamed.SplashFunction;
import unnamed.SplashObserver;
import unnamed.SplashState;

public final class SplashActivity extends BaseActivity {
	public final LazyViewModel viewModel;
	public final SplashObserver lifecycleObserver;

	public SplashActivity() {
		// getViewModelFactory and getViewModelStore are wrapped in providers rather than called
		// here, so they are read when invoked, not while the activity is being constructed.
		final class ViewModelFactoryProvider extends AbstractLambda implements Callback0 {
			public ViewModelFactoryProvider() {
				super(0);
			}

			@Override
			public final Object invoke() {
				return getViewModelFactory();
			}
		}

		final ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();

		final class ViewModelStoreProvider extends AbstractLambda implements Callback0 {
			public ViewModelStoreProvider() {
				super(0);
			}

			@Override
			public final Object invoke() {
				return getViewModelStore();
			}
		}

		viewModel = new LazyViewModel(
				ClassUtils.getOrCreateKotlinClass(SplashViewModel.class),
				new ViewModelStoreProvider(),
				factoryProvider
		);

		lifecycleObserver = new SplashObserver(this);
	}

	@Override
	public final void onReady() {
		// The base onReady runs only while the view model's state is Step.Ready; any other state,
		// including no value yet, skips it.
		if (CharMath.areEqual(getViewModel().state.getValue(), SplashViewModel.Step.Ready.INSTANCE)) {
			super.onReady();
		}
	}

	@Override
	public final Function1<SplashState, Unit> createDelegate() {
		return new SplashFunction();
	}

	public final SplashViewModel getViewModel() {
		return (SplashViewModel) viewModel.getValue();
	}

	// Only a result for request code 1000 starts the view model again.
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SplashViewModel splashViewModel = getViewModel();
		if (requestCode == 1000)
			splashViewModel.start();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppEvents.current.setEvent(AppEvents.Event.Splash.INSTANCE);

		// Observing with this activity as owner ties the observer to its lifecycle.
		getViewModel().result.observe(this, new ObserverWrapper(new ResultLambda(2, this)));

		getViewModel().start();

		AppEvents.current.register(lifecycleObserver);
	}

	// Hands over to the auth screens, which log in automatically where they can.
	public final void openHome() {
		startActivity(new Intent(this, AuthActivity.class));
		// finish removes the splash from the back stack, so going back from the auth screens does
		// not return here.
		finish();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		AppEvents.current.unregister(lifecycleObserver);
	}

	public static final int INITIAL_STATE = 0;
}
