package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

import unnamed.AccountViewModel;
import unnamed.AppInfo;
import unnamed.AuthAccountObserver;
import unnamed.AuthWelcomeBinding;
import unnamed.ClickAction;
import unnamed.ClickHandler;
import unnamed.ClickHandler2;
import unnamed.DrawableLoader;
import unnamed.FactoryProducer;
import unnamed.FeatureListProvider;
import unnamed.FragmentAuthAccountBinding;
import unnamed.FragmentClickListener;
import unnamed.LoginResultCallback;
import unnamed.LoginViewModel;
import unnamed.NavigationClickListener2;
import unnamed.NavigatorFactory;
import unnamed.ProgressIndicatorBinding;
import unnamed.ScaledDrawable;
import unnamed.SwitchedSupplier;
import unnamed.TranslationManager;
import unnamed.WindowInsetsListener;
import unnamed.ao3;
import unnamed.do3;
import unnamed.f31;
import unnamed.gg1;
import unnamed.gx;
import unnamed.ir2;
import unnamed.j01;
import unnamed.jn3;
import unnamed.kf1;
import unnamed.lf1;
import unnamed.n1;
import unnamed.n61;
import unnamed.nj1;
import unnamed.o1;
import unnamed.os1;
import unnamed.ow2;
import unnamed.qr0;
import unnamed.qu1;
import unnamed.ru1;
import unnamed.s8;
import unnamed.sc3;
import unnamed.tp1;
import unnamed.ut;
import unnamed.vt;
import unnamed.wr0;

/**
 * Welcome screen offering login, registration, Facebook login and the privacy link.
 */
public final class AuthAccountFragment extends j01 {
    public AppInfo sessionManager;
    public NavigatorFactory navigationController;

    public final ao3 accountViewModel;
    public final ao3 loginViewModel;
    public final sc3 callbackManager;
    public FragmentAuthAccountBinding binding;
    public TranslationManager translation;

    /**
     * The account view model uses this fragment's own store. The login view model uses the host
     * activity's store, so it can outlive this fragment's view.
     */
    public AuthAccountFragment() {
        FactoryProducer accountFactoryProducer = new FactoryProducer(0, this);
        FragmentProvider provideBaseDependencies = new FragmentProvider(this);
        gx viewModelClass = ir2.a(AccountViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(provideBaseDependencies);
        this.accountViewModel = new ao3<>(viewModelClass, storeProducer, accountFactoryProducer);
        SwitchedSupplier activityFactoryProducer = new SwitchedSupplier(0, this);
        gx loginViewModelClass = ir2.a(LoginViewModel.class);
        // Supplies the view model store of the hosting activity
        final class ActivityStoreProvider extends tp1 implements f31 {
            ActivityStoreProvider() {
                super(0);
            }

            @Override
            public final Object b() {
                do3 viewModelStore = AuthAccountFragment.this.l0().o();
                return viewModelStore;
            }
        }
        ActivityStoreProvider activityStoreProvider = new ActivityStoreProvider();
        this.loginViewModel = new ao3<>(loginViewModelClass, activityStoreProvider, activityFactoryProducer);
        FeatureListProvider callbackFactory = new FeatureListProvider(0);
        this.callbackManager = new sc3<>(callbackFactory);
    }

    /**
     * Forwards activity results to the callback manager, which is how the Facebook login result
     * reaches the callback registered in i0.
     */
    @Override
    public final void R(int i, int i2, Intent intent) {
        super.R(i, i2, intent);
        ((ut) this.callbackManager.getValue()).a(i, i2, intent);
    }

    @Override
    public final void U(Bundle savedInstanceState) {
        // Injection happens before super.U.
        s8.h(this);
        super.U(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GameApp.Companion.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        // Marks that the account page has been shown; commit writes synchronously.
        editor.putBoolean("account_page_selected", true);
        editor.commit();
    }

    @Override
    public final View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ru1.i.a().d();
        View view = inflater.inflate(R.layout.frg_auth_account, container, false);
        // Required views are looked up in turn. id always holds the last one tried, so the failure
        // message names the missing view.
        int id = R.id.bg;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) wr0.a(view, R.id.bg);
        if (simpleDraweeView != null) {
            id = R.id.btn_privacy_policy;
            MaterialButton materialButton = (MaterialButton) wr0.a(view, R.id.btn_privacy_policy);
            if (materialButton != null) {
                id = R.id.btn_welcome_facebook;
                LoginButton loginButton = (LoginButton) wr0.a(view, R.id.btn_welcome_facebook);
                if (loginButton != null) {
                    id = R.id.btn_welcome_login;
                    AppCompatButton appCompatButton = (AppCompatButton) wr0.a(view, R.id.btn_welcome_login);
                    if (appCompatButton != null) {
                        id = R.id.btn_welcome_registration;
                        AppCompatButton appCompatButton2 = (AppCompatButton) wr0.a(view, R.id.btn_welcome_registration);
                        if (appCompatButton2 != null) {
                            id = R.id.content;
                            RelativeLayout relativeLayout = (RelativeLayout) wr0.a(view, R.id.content);
                            if (relativeLayout != null) {
                                id = R.id.layout_welcome;
                                View findViewById = wr0.a(view, R.id.layout_welcome);
                                if (findViewById != null) {
                                    AuthWelcomeBinding bind = AuthWelcomeBinding.bind(findViewById);
                                    id = R.id.progress;
                                    View findViewById2 = wr0.a(view, R.id.progress);
                                    if (findViewById2 != null) {
                                        ProgressIndicatorBinding progressIndicatorBinding = new ProgressIndicatorBinding((RelativeLayout) findViewById2, (RelativeLayout) findViewById2);
                                        this.binding = new FragmentAuthAccountBinding((FrameLayout) view, simpleDraweeView, materialButton, loginButton, appCompatButton, appCompatButton2, relativeLayout, bind, progressIndicatorBinding);
                                        jn3.d.u(relativeLayout, new WindowInsetsListener(2));
                                        FragmentAuthAccountBinding authAccountBinding = this.binding;
                                        return authAccountBinding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing.
        n1.f("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void X() {
        // Dropping the binding releases the view hierarchy; code that may run after this must
        // check binding for null.
        this.K = true;
        this.binding = null;
    }

    @Override
    public final void i0(View view, Bundle savedInstanceState) {
        FragmentAuthAccountBinding binding = this.binding;
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, added to the existing flags.
        binding.privacyButton.setPaintFlags(binding.privacyButton.getPaintFlags() | 8);
        Object backgroundResult;
        // The background is decoded as RGB_565, which takes 2 bytes per pixel instead of 4, and
        // pinned top-centre at (0.5, 0.0). Any throwable is kept as the result instead of
        // propagating.
        try {
            gg1 imageRequestBuilder = gg1.c(R.drawable.bg_auth);
            lf1 imageDecodeOptionsBuilder = kf1.a();
            imageDecodeOptionsBuilder.a = Bitmap.Config.RGB_565;
            imageRequestBuilder.e = new kf1(imageDecodeOptionsBuilder);
            BitmapDrawable bitmapDrawable = DrawableLoader.loadDrawable(imageRequestBuilder.a());
            PointF pointF = new PointF(0.5f, 0.0f);
            backgroundResult = new ScaledDrawable(bitmapDrawable, pointF);
        } catch (Throwable th) {
            backgroundResult = new ow2.a(th);
        }
        // Success path: show the scaled drawable if the view still exists.
        if (!(backgroundResult instanceof ow2.a)) {
            ScaledDrawable scaledDrawable = (ScaledDrawable) backgroundResult;
            FragmentAuthAccountBinding fragmentAuthAccountBinding = this.binding;
            if (fragmentAuthAccountBinding != null) {
                fragmentAuthAccountBinding.background.setBackground(scaledDrawable);
            }
        }

        // Failure path: set the same top-centre focus point and fall back to the plain resource.
        Throwable exception = ow2.a(backgroundResult);
        if (exception != null) {
            FragmentAuthAccountBinding binding2 = this.binding;
            if (binding2 != null) {
                n61 genericDraweeHierarchy = binding2.background.getHierarchy();
                if (genericDraweeHierarchy != null) {
                    PointF pointF2 = new PointF(0.5f, 0.0f);
                    genericDraweeHierarchy.k().q(pointF2);
                }
            }
            FragmentAuthAccountBinding binding4 = this.binding;
            if (binding4 != null) {
                binding4.background.setBackgroundResource(R.drawable.bg_auth);
            }
        }


        // From here on the binding is used without null checks, because this runs right after the
        // view was created.
        FragmentAuthAccountBinding binding5 = this.binding;
        ((RelativeLayout) binding5.welcomeBinding.rootLayout).setOnClickListener(new NavigationClickListener2(this, 1));


        FragmentAuthAccountBinding binding6 = this.binding;
        binding6.loginButton.setOnClickListener(new ClickHandler2(1, this));


        FragmentAuthAccountBinding binding7 = this.binding;
        binding7.registerButton.setOnClickListener(new ClickAction(1, this));


        FragmentAuthAccountBinding binding8 = this.binding;
        binding8.privacyButton.setOnClickListener(new FragmentClickListener(1, this));


        FragmentAuthAccountBinding binding9 = this.binding;
        // Labels come from the translation manager, which must be injected by now.
        binding9.loginButton.setText(getTranslation().translate("Login"));

        FragmentAuthAccountBinding binding10 = this.binding;
        binding10.registerButton.setText(getTranslation().translate("Register"));

        FragmentAuthAccountBinding binding11 = this.binding;
        binding11.facebookButton.setLoginText(getTranslation().translate("Play with Facebook"));

        FragmentAuthAccountBinding binding12 = this.binding;
        binding12.privacyButton.setText(getTranslation().translate("Data privacy"));

        FragmentAuthAccountBinding binding13 = this.binding;
        // Only the "email" permission is requested from Facebook.
        binding13.facebookButton.setPermissions("email");

        FragmentAuthAccountBinding binding14 = this.binding;
        binding14.facebookButton.setFragment(this);

        FragmentAuthAccountBinding binding15 = this.binding;
        LoginButton loginButton = binding15.facebookButton;
        ut mCallbackManager = (ut) this.callbackManager.getValue();
        LoginResultCallback loginCallback = new LoginResultCallback(this);
        ru1 facebookLoginManager = loginButton.y.getValue();
        // Registration works only with vt. Any other manager goes to the else branch, which also
        // skips the observers and the redirect below.
        if (mCallbackManager instanceof vt) {
            vt callbackManagerImpl = (vt) mCallbackManager;
            int loginRequestCode = vt.c.Login.a();
            qu1 managerCallback = new qu1(facebookLoginManager, loginCallback);
            // Keyed by the Login request code so that results forwarded in R reach this callback.
            callbackManagerImpl.a.put(loginRequestCode, managerCallback);
            vt registeredCallbackManager = loginButton.C;
            // The button keeps the first manager it is given; a different one later only logs a
            // warning.
            if (registeredCallbackManager == null) {
                loginButton.C = callbackManagerImpl;
            } else if (registeredCallbackManager != mCallbackManager) {
                Log.w("com.facebook.login.widget.LoginButton", "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.");
            }

            os1 loginState = ((LoginViewModel) this.loginViewModel.getValue()).loginState;
            ClickHandler loginStateHandler = new ClickHandler(0, this);
            // Both observers are tied to the lifecycle owner from J().
            loginState.e(J(), new LiveDataObserver(loginStateHandler));

            ((AccountViewModel) this.accountViewModel.getValue()).accountState.e(J(), new AuthAccountObserver(this));

            Activity activity = B();
            if (activity != null) {
                Intent intentMain = activity.getIntent();
                // A "moveto" extra equal to "login" jumps straight to the login fragment.
                if ((intentMain != null) && intentMain.hasExtra("moveto")) {
                    Activity currentActivity = B();
                    Intent intent;
                    String pageName = (currentActivity == null || (intent = currentActivity.getIntent()) == null) ? null : intent.getStringExtra("moveto");
                    if (nj1.a(pageName, "login")) {
                        // The extra is removed before navigating, so coming back to this screen
                        // does not redirect again.
                        l0().getIntent().removeExtra("moveto");
                        qr0.b(NavHostFragment.w0(this), R.id.action_authAccount_to_loginFragment, null, 14);
                    }
                }
            }
        } else {
            o1.d("Unexpected CallbackManager, please use the provided Factory.");
        }
    }

    /**
     * Never returns null; an uninjected translation manager ends in a throw.
     */
    public final TranslationManager getTranslation() {
        TranslationManager translation = this.translation;
        if (translation == null) {
            nj1.e("translation");
            throw null;
        }
        return translation;
    }
}
