/*
 * Runs the first sign-in screen. It binds a layout holding the background image and the login,
 * registration, Facebook and privacy buttons, translates their texts and wires each button to its
 * handler. A Facebook sign-in goes through a lazily made callback manager that receives the
 * results R forwards. ClickHandler turns the login view model's state into an event on the account
 * view model, whose state AuthAccountObserver shows. Both view models are built with the injected
 * factory: the account one in this fragment's store, the login one in the activity's store. The
 * binding exists only between V and X.
 */
package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.AppInfo;
import unnamed.AuthAccountObserver;
import unnamed.AuthAccountViewModel;
import unnamed.AuthWelcomeBinding;
import unnamed.ClickAction;
import unnamed.ClickHandler2;
import unnamed.FragmentAuthAccountBinding;
import unnamed.ImageFetcher;
import unnamed.LoginResultCallback;
import unnamed.LoginViewModel;
import unnamed.NavigationClickListener2;
import unnamed.NavigatorFactory;
import unnamed.PlatformSetup;
import unnamed.ProgressBinding;
import unnamed.ScaledDrawable;
import unnamed.TranslationManager;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.utils.Resource;
import unnamed.R8Fragment;
import unnamed.Errors;

public final class AuthAccountFragment extends R8Fragment {
    public AppInfo sessionManager;
    /**
     * Injected factory that FactoryProducer returns for both view models. It must be set before
     * either view model is first read.
     */
    public NavigatorFactory navigationController;

    /**
     * Kept in this fragment's own store, so it is cleared together with the fragment.
     */
    public final ViewModelLazy accountViewModel;
    /**
     * Kept in the activity's store, so every fragment of that activity gets the same instance and
     * its state outlives this fragment.
     */
    public final ViewModelLazy loginViewModel;
    /**
     * Created on first getValue. R and i0 share this one instance, which lets forwarded results
     * reach the callback registered on it.
     */
    public final Lazy callbackManager;
    /**
     * Non-null only from V until X; the view code in between reads it.
     */
    public FragmentAuthAccountBinding binding;
    /**
     * Injected and read through getTranslation, which throws while it is unset.
     */
    public TranslationManager translation;

    public AuthAccountFragment() {
        // Nothing is resolved here. The lazies only keep these producers and call them on first
        // getValue, after injection has set the factory.
        FactoryProducer accountFactoryProducer = new FactoryProducer(0, this);
        FragmentProvider provideBaseDependencies = new FragmentProvider(this);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AuthAccountViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(provideBaseDependencies);
        this.accountViewModel = new ViewModelLazy<>(viewModelClass, storeProducer, accountFactoryProducer);
        FactoryProducer activityFactoryProducer = new FactoryProducer(1, this);
        KClass loginViewModelClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        // Supplies the view model store of the hosting activity
        final class ActivityStoreProvider extends Lambda implements Function0 {
            ActivityStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireActivity throws when the fragment is not attached, so the login view
                // model must first be read while attached.
                ViewModelStore viewModelStore = AuthAccountFragment.this.requireActivity().getViewModelStore();
                return viewModelStore;
            }
        }
        ActivityStoreProvider activityStoreProvider = new ActivityStoreProvider();
        this.loginViewModel = new ViewModelLazy<>(loginViewModelClass, activityStoreProvider, activityFactoryProducer);
        CallbackManagerProvider callbackFactory = new CallbackManagerProvider();
        this.callbackManager = LazyKt.lazy(callbackFactory);
    }

    @Override
    public final void R(int i, int i2, Intent intent) {
        // The three values are passed on unchanged, so the Facebook SDK can match its request code
        // to the callback registered in i0.
        super.R(i, i2, intent);
        ((CallbackManager) this.callbackManager.getValue()).onActivityResult(i, i2, intent);
    }

    @Override
    public final void U(Bundle savedInstanceState) {
        // Injection comes first, so the injected fields are set before this and every later
        // callback reads them.
        AndroidSupportInjection.inject(this);
        super.U(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GameApp.Companion.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        // Records that this page was shown. commit writes synchronously before it returns.
        editor.putBoolean("account_page_selected", true);
        editor.commit();
    }

    @Override
    public final View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any earlier Facebook login is ended each time the view is built, so the button starts
        // signed out.
        LoginManager.getInstance().logOut();
        View view = inflater.inflate(R.layout.frg_auth_account, container, false);
        // id always holds the view currently being looked up, so the error below names the first
        // missing one. For example, if btn_welcome_login is absent, the message ends with that
        // resource's name.
        int id = R.id.bg;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.bg);
        if (simpleDraweeView != null) {
            id = R.id.btn_privacy_policy;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_privacy_policy);
            if (materialButton != null) {
                id = R.id.btn_welcome_facebook;
                LoginButton loginButton = (LoginButton) ViewBindings.findChildViewById(view, R.id.btn_welcome_facebook);
                if (loginButton != null) {
                    id = R.id.btn_welcome_login;
                    AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_welcome_login);
                    if (appCompatButton != null) {
                        id = R.id.btn_welcome_registration;
                        AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_welcome_registration);
                        if (appCompatButton2 != null) {
                            id = R.id.content;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.content);
                            if (relativeLayout != null) {
                                id = R.id.layout_welcome;
                                View findViewById = ViewBindings.findChildViewById(view, R.id.layout_welcome);
                                if (findViewById != null) {
                                    AuthWelcomeBinding bind = AuthWelcomeBinding.bind(findViewById);
                                    id = R.id.progress;
                                    View findViewById2 = ViewBindings.findChildViewById(view, R.id.progress);
                                    if (findViewById2 != null) {
                                        // The progress layout serves as both the root and the only
                                        // field of its binding.
                                        ProgressBinding progressIndicatorBinding = new ProgressBinding((RelativeLayout) findViewById2, (RelativeLayout) findViewById2);
                                        this.binding = new FragmentAuthAccountBinding((FrameLayout) view, simpleDraweeView, materialButton, loginButton, appCompatButton, appCompatButton2, relativeLayout, bind, progressIndicatorBinding);
                                        ViewCompat.setOnApplyWindowInsetsListener(relativeLayout, new PlatformSetup());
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
        // Reached only when a lookup above returned null, with id naming that view.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void X() {
        this.K = true;
        // Dropping the binding releases the old view tree, so code running after this must not
        // expect a binding.
        this.binding = null;
    }

    @Override
    public final void i0(View view, Bundle savedInstanceState) {
        FragmentAuthAccountBinding binding = this.binding;
        // OR-ing in the flag keeps the paint's existing flags and adds one more.
        binding.privacyButton.setPaintFlags(binding.privacyButton.getPaintFlags() | 8);
        Object backgroundResult;
        // Any failure here becomes a Result.Failure instead of ending the method. That includes a
        // fetched drawable that is not a BitmapDrawable.
        try {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.bg_auth);
            ImageDecodeOptionsBuilder imageDecodeOptionsBuilder = ImageDecodeOptions.newBuilder();
            // RGB_565 stores two bytes per pixel instead of four and drops alpha, halving the
            // memory of the full-screen background.
            imageDecodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
            imageRequestBuilder.setImageDecodeOptions(new ImageDecodeOptions(imageDecodeOptionsBuilder));
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ImageFetcher.fetch(imageRequestBuilder.build());
            // Focus at the horizontal centre and the top edge, so scaling keeps the top of the
            // picture visible.
            PointF pointF = new PointF(0.5f, 0.0f);
            backgroundResult = new ScaledDrawable(bitmapDrawable, pointF);
        } catch (Throwable th) {
            backgroundResult = new Result.Failure(th);
        }
        if (!(backgroundResult instanceof Result.Failure)) {
            ScaledDrawable scaledDrawable = (ScaledDrawable) backgroundResult;
            FragmentAuthAccountBinding fragmentAuthAccountBinding = this.binding;
            // The background is set only while a binding is present.
            if (fragmentAuthAccountBinding != null) {
                fragmentAuthAccountBinding.background.setBackground(scaledDrawable);
            }
        }

        Throwable exception = backgroundResult instanceof Result.Failure ? ((Result.Failure) backgroundResult).exception : null;
        // On failure the plain resource is set as the background instead, with the same top-centre
        // focus applied to the drawee hierarchy.
        if (exception != null) {
            FragmentAuthAccountBinding binding2 = this.binding;
            if (binding2 != null) {
                GenericDraweeHierarchy genericDraweeHierarchy = binding2.background.getHierarchy();
                if (genericDraweeHierarchy != null) {
                    PointF pointF2 = new PointF(0.5f, 0.0f);
                    genericDraweeHierarchy.setActualImageFocusPoint(pointF2);
                }
            }
            FragmentAuthAccountBinding binding4 = this.binding;
            if (binding4 != null) {
                binding4.background.setBackgroundResource(R.drawable.bg_auth);
            }
        }


        FragmentAuthAccountBinding binding5 = this.binding;
        ((RelativeLayout) binding5.welcomeBinding.rootLayout).setOnClickListener(new NavigationClickListener2(this, 1));


        FragmentAuthAccountBinding binding6 = this.binding;
        binding6.loginButton.setOnClickListener(new ClickHandler2(1, this));


        FragmentAuthAccountBinding binding7 = this.binding;
        binding7.registerButton.setOnClickListener(new ClickAction(1, this));


        FragmentAuthAccountBinding binding8 = this.binding;
        binding8.privacyButton.setOnClickListener(new FragmentClickListener(1, this));


        FragmentAuthAccountBinding binding9 = this.binding;
        // Button texts are looked up by their English text as translation keys.
        binding9.loginButton.setText(getTranslation().translate("Login"));

        FragmentAuthAccountBinding binding10 = this.binding;
        binding10.registerButton.setText(getTranslation().translate("Register"));

        FragmentAuthAccountBinding binding11 = this.binding;
        binding11.facebookButton.setLoginText(getTranslation().translate("Play with Facebook"));

        FragmentAuthAccountBinding binding12 = this.binding;
        binding12.privacyButton.setText(getTranslation().translate("Data privacy"));

        FragmentAuthAccountBinding binding13 = this.binding;
        // Only the email permission is requested.
        binding13.facebookButton.setPermissions("email");

        FragmentAuthAccountBinding binding14 = this.binding;
        // Tying the button to this fragment makes the login result arrive at the fragment rather
        // than the activity, which is why R forwards it.
        binding14.facebookButton.setFragment(this);

        FragmentAuthAccountBinding binding15 = this.binding;
        LoginButton loginButton = binding15.facebookButton;
        CallbackManager mCallbackManager = (CallbackManager) this.callbackManager.getValue();
        LoginResultCallback loginCallback = new LoginResultCallback(this);
        // Registration works only with CallbackManagerImpl. Any other manager goes to the else
        // branch, which also skips the observers and the redirect below.
        if (mCallbackManager instanceof CallbackManagerImpl) {
            // Keyed by the Login request code so that results forwarded in onActivityResult reach
            // this callback; the button keeps the first manager it is given.
            loginButton.registerCallback(mCallbackManager, loginCallback);

            // Each value loginState emits goes through LiveDataObserver to ClickHandler, which
            // turns it into the account view model's state.
            LiveData loginState = ((LoginViewModel) this.loginViewModel.getValue()).loginState;
            ClickHandler loginStateHandler = new ClickHandler(0, this);
            // Both observers are tied to the view's lifecycle owner.
            loginState.observe(getViewLifecycleOwner(), new LiveDataObserver(loginStateHandler));

            ((AuthAccountViewModel) this.accountViewModel.getValue()).accountState.observe(getViewLifecycleOwner(), new AuthAccountObserver(this));

            // A moveto extra equal to login sends the user straight to the login screen. The extra
            // is removed first so returning here does not redirect again.
            Activity activity = B();
            if (activity != null) {
                Intent intentMain = activity.getIntent();
                if ((intentMain != null) && intentMain.hasExtra("moveto")) {
                    Activity currentActivity = B();
                    Intent intent;
                    String pageName = (currentActivity == null || (intent = currentActivity.getIntent()) == null) ? null : intent.getStringExtra("moveto");
                    // areEqual accepts a null page name, which just skips the redirect.
                    if (Intrinsics.areEqual(pageName, "login")) {
                        l0().getIntent().removeExtra("moveto");
                        NavHostFragment.findNavController(this).navigate(R.id.action_authAccount_to_loginFragment);
                    }
                }
            }
        } else {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
    }

    /**
     * Returns the injected manager, or throws an uninitialized property error naming translation.
     */
    public final TranslationManager getTranslation() {
        TranslationManager translation = this.translation;
        if (translation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translation");
            throw null;
        }
        return translation;
    }

    /**
     * Supplies the injected view-model factory to both lazy view models (kind 0: the account
     * view model, 1: the activity's login view model).
     */
    public static final class FactoryProducer extends Lambda implements Function0 {
        public final int kind;
        public final AuthAccountFragment fragment;

        public FactoryProducer(int kind, AuthAccountFragment fragment) {
            super(0);
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // Read at call time rather than in the constructor, because the constructor runs
            // before injection sets this field.
            NavigatorFactory factory = this.fragment.navigationController;
            if (factory != null) {
                return factory;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
            throw null;
        }
    }

    /**
     * Makes the Facebook callback manager on first use.
     */
    public static final class CallbackManagerProvider extends Lambda implements Function0 {
        public CallbackManagerProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The Factory returns the SDK's own CallbackManagerImpl, the type that i0 checks for.
            return CallbackManager.Factory.create();
        }
    }

    /**
     * Turns the Facebook sign-in's account into the screen's next event: registration with the
     * Facebook email while the account has no game name yet, else the world list.
     */
    public static final class ClickHandler extends Lambda implements Function1 {
        public final int kind;
        public final AuthAccountFragment fragment;

        public ClickHandler(int kind, AuthAccountFragment fragment) {
            super(1);
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object obj) {
            // Only LOADING, ERROR and SUCCESS change state; any other status just returns Unit.
            Resource<Account> resource = (Resource<Account>) obj;
            AuthAccountViewModel viewModel = (AuthAccountViewModel) this.fragment.accountViewModel.getValue();
            if (resource.getStatus() == Resource.Status.LOADING) {
                viewModel.setState(new AuthAccountViewModel.State(Resource.loading()));
            } else if (resource.getStatus() == Resource.Status.ERROR) {
                viewModel.setState(new AuthAccountViewModel.State(Resource.error(resource.getError())));
            } else if (resource.getStatus() == Resource.Status.SUCCESS) {
                Account account = resource.getIfNotReceived();
                // A null account sets no state at all.
                if (account != null) {
                    // Named means the account has a master session whose name is not blank after
                    // trimming. Example: the name " " gives RegisterWithFacebook, and "Hero" gives
                    // OpenWorldSelection.
                    boolean named = account.masterSession != null && !account.masterSession.getName().trim().isEmpty();
                    viewModel.setState(new AuthAccountViewModel.State(Resource.success(named
                            ? new AuthAccountViewModel.Event.OpenWorldSelection(account)
                            : new AuthAccountViewModel.Event.RegisterWithFacebook(account))));
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the data privacy page in the browser.
     */
    public static final class FragmentClickListener implements View.OnClickListener {
        public final int kind;
        public final AuthAccountFragment fragment;

        public FragmentClickListener(int kind, AuthAccountFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // An implicit view intent lets any installed handler open the page. If there is none,
            // startActivity throws ActivityNotFoundException.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.publisher.example/staemme/@@@/privacy")));
        }
    }
}
