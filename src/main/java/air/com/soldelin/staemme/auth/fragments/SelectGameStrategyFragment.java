/*
 * Offers the entry choices of the auth flow: play as guest, sign in with an account, open the
 * privacy page, or open market selection from the header. It holds two lazily created view models:
 * SelectGameStrategyVM in the fragment's own store, and SelectMarketViewModel in the hosting
 * activity's store, whose timers feed GameStrategyUiUpdater. onViewCreated launches the automatic
 * login only while the action status is still UNIT. StateObserver then turns each resulting action
 * into progress, an error dialog or a navigation. binding exists only between onCreateView and
 * onDestroyView.
 */
package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.utils.Resource;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.LiveData;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Function;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AbstractLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AppInfo;
import unnamed.AuthWelcomeBinding;
import unnamed.AutologinCoroutine;
import unnamed.BaseScreenFragment;
import unnamed.ClassUtils;
import unnamed.ClickAction;
import unnamed.Outcome;
import unnamed.ClickHandler2;
import unnamed.DecodeOptions;
import unnamed.DecodeOptionsBuilder;
import unnamed.ExceptionHelper;
import unnamed.GameStrategyFactoryProvider;
import unnamed.GameStrategyUiUpdater;
import unnamed.ImageFetcher;
import unnamed.Injector;
import unnamed.NavigatorFactory;
import unnamed.PlatformSetup;
import unnamed.ProgressBinding;
import unnamed.ResourceRequestBuilder;
import unnamed.ScaledDrawable;
import unnamed.SelectGameStrategyBinding;
import unnamed.SelectGameStrategyVM;
import unnamed.MarketSelection;
import unnamed.SelectMarketViewModel;
import unnamed.SharedViewModelFactoryProvider;
import unnamed.TranslationManager;
import unnamed.ViewBinder;
import unnamed.ViewCompatHolder;
import unnamed.ViewTag;

public final class SelectGameStrategyFragment extends BaseScreenFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; the background code and StateObserver
     * check it for null before use.
     */
    public SelectGameStrategyBinding binding;
    /**
     * Created on the first getValue call in this fragment's own store, with the factory that
     * GameStrategyFactoryProvider supplies at that moment.
     */
    public final ViewModelLazy viewModel$delegate;
    public NavigatorFactory viewModelFactory;

    /**
     * Resolved from the activity's store, so any fragment of that activity asking for
     * SelectMarketViewModel gets the same instance, and it outlives this fragment's view.
     */
    public final ViewModelLazy sharedViewModel$delegate;
    public TranslationManager translation;

    public AppInfo config;

    public SelectGameStrategyFragment() {
        super();
        this.viewModel$delegate = new ViewModelLazy(
                ClassUtils.kotlinClass(SelectGameStrategyVM.class),
                new ViewModelStoreProvider(
                        new FragmentProvider(this)
                ),
                new GameStrategyFactoryProvider(2, this)
        );
        // The shared view model lives in the hosting activity's store
        final class ActivityStoreProvider extends AbstractLambda implements Function0 {
            public ActivityStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireActivity runs only when the shared view model is first requested, not
                // while the fragment is being constructed and has no activity yet.
                return SelectGameStrategyFragment.this.requireActivity().getViewModelStore();
            }
        }
        this.sharedViewModel$delegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(SelectMarketViewModel.class),
                new ActivityStoreProvider(),
                new SharedViewModelFactoryProvider(3, this)
        );
    }

    /**
     * Each call goes through the lazy delegate, so the first call creates the view model and later
     * calls return the same one.
     */
    public final SelectGameStrategyVM getViewModel() {
        return (SelectGameStrategyVM) this.viewModel$delegate.getValue();
    }

    /**
     * Returns the translation manager held in the field, or raises Kotlin's uninitialized-property
     * exception when the field was never set.
     */
    public final TranslationManager getTranslation() {
        TranslationManager translationManager = this.translation;
        if (translationManager != null) {
            return translationManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("translation");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so fields it assigns are available to every later
        // callback.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_game_stretegy, container, false);
        // id follows the lookup in progress, so a missing view is named in the message below; for
        // example, a layout without btn_privacy_policy produces a message with that resource name.
        int id = R.id.bg;
        SimpleDraweeView background = (SimpleDraweeView) ViewBinder.findChildViewById(view, R.id.bg);
        if (background != null) {
            id = R.id.btn_account_play;
            AppCompatButton btnAccountPlay = (AppCompatButton) ViewBinder.findChildViewById(view, R.id.btn_account_play);
            if (btnAccountPlay != null) {
                id = R.id.btn_guest_play;
                AppCompatButton btnGuestPlay = (AppCompatButton) ViewBinder.findChildViewById(view, R.id.btn_guest_play);
                if (btnGuestPlay != null) {
                    id = R.id.btn_privacy_policy;
                    MaterialButton btnPrivacyPolicy = (MaterialButton) ViewBinder.findChildViewById(view,
                            R.id.btn_privacy_policy);
                    if (btnPrivacyPolicy != null) {
                        id = R.id.content;
                        RelativeLayout content = (RelativeLayout) ViewBinder.findChildViewById(view, R.id.content);
                        if (content != null) {
                            id = R.id.layout_auth_progress;
                            View progressView = ViewBinder.findChildViewById(view, R.id.layout_auth_progress);
                            if (progressView != null) {
                                RelativeLayout progressLayout = (RelativeLayout) progressView;
                                ProgressBinding progress = new ProgressBinding(progressLayout, progressLayout);
                                id = R.id.layout_welcome;
                                View welcomeView = ViewBinder.findChildViewById(view, R.id.layout_welcome);
                                if (welcomeView != null) {
                                    AuthWelcomeBinding welcome = AuthWelcomeBinding.bind(welcomeView);
                                    // The inflated root is cast to FrameLayout, so the layout's
                                    // root must be one.
                                    this.binding = new SelectGameStrategyBinding((FrameLayout) view, background,
                                            btnAccountPlay, btnGuestPlay, btnPrivacyPolicy, content, progress,
                                            welcome);
                                    PlatformSetup platformSetup = new PlatformSetup();
                                    WeakHashMap<View, ViewTag> viewPropertyMap = ViewCompatHolder.viewPropertyMap;
                                    // Here the insets listener is attached to the content layout,
                                    // not to the root.
                                    ViewCompatHolder.impl.setInsetsListener(content, platformSetup);
                                    return this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message appends the resource name of
        // id.
        ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Object result;
        try {
            ResourceRequestBuilder requestBuilder = ResourceRequestBuilder.forResource(R.drawable.bg_auth);
            DecodeOptionsBuilder optionsBuilder = DecodeOptions.newBuilder();
            optionsBuilder.bitmapConfig = Bitmap.Config.RGB_565;
            requestBuilder.decodeOptions = new DecodeOptions(optionsBuilder);
            // The fetched image is decoded with RGB_565 and wrapped in a ScaledDrawable with the
            // point (0.5, 0), the same point the fallback passes to Fresco as its focus point:
            // horizontally centered, at the top edge.
            result = new ScaledDrawable(ImageFetcher.fetch(requestBuilder.build()), new PointF(0.5f, 0.0f));
        } catch (Throwable th) {
            // Any exception while building, fetching or wrapping turns result into an
            // Outcome.Failure, which skips the cast below.
            result = new Outcome.Failure(th);
        }
        if (!(result instanceof Outcome.Failure)) {
            ScaledDrawable drawable = (ScaledDrawable) result;
            SelectGameStrategyBinding strategyBinding = this.binding;
            if (strategyBinding != null) {
                strategyBinding.background.setBackground(drawable);
            }
        }
        // Fall back to the plain resource if the decoded image could not be loaded
        if (Outcome.exceptionOrNull(result) != null) {
            // On failure, the hierarchy's focus point is set to the same (0.5, 0) before the plain
            // resource is applied, so both paths anchor the image the same way.
            SelectGameStrategyBinding strategyBinding = this.binding;
            if (strategyBinding != null) {
                GenericDraweeHierarchy currentHierarchy = strategyBinding.background.getHierarchy();
                if (currentHierarchy != null) {
                    currentHierarchy.setActualImageFocusPoint(new PointF(0.5f, 0.0f));
                }
            }
            SelectGameStrategyBinding fallbackBinding = this.binding;
            if (fallbackBinding != null) {
                fallbackBinding.background.setBackgroundResource(R.drawable.bg_auth);
            }
        }
        // binding is used without a check from here on because onCreateView has just assigned it.
        this.binding.btnGuestPlay.setText(getTranslation().translate("Play as Guest"));
        this.binding.btnAccountPlay.setText(getTranslation().translate("Account"));
        this.binding.btnGuestPlay.setOnClickListener(new ClickHandler2(5, this));
        this.binding.btnAccountPlay.setOnClickListener(new ClickAction(2, this));
        // ORs 8 into the existing paint flags, so the flags already set are kept.
        this.binding.btnPrivacyPolicy.setPaintFlags(this.binding.btnPrivacyPolicy.getPaintFlags() | 8);
        this.binding.btnPrivacyPolicy.setText(getTranslation().translate("Data privacy"));
        this.binding.btnPrivacyPolicy.setOnClickListener(new PolicyClickListener(3, this));
        ((RelativeLayout) this.binding.welcome.rootLayout).setOnClickListener(new WelcomeClickListener(3, this));
        // Reading the delegate here creates or fetches the activity-scoped SelectMarketViewModel.
        LiveData<MarketSelection.State> timers = ((SelectMarketViewModel) this.sharedViewModel$delegate.getValue()).timers;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        GameStrategyUiUpdater updater = new GameStrategyUiUpdater(this);
        // Observed with the view lifecycle owner, so updates stop after onDestroyView and a
        // recreated view registers its own observer.
        timers.observe(viewLifecycleOwner, new LiveDataObserver(updater));

        // The state is read once, before observing. A null state or null action leaves status
        // null, which is not UNIT, so autologin is skipped.
        SelectGameStrategyVM.State currentState = getViewModel().stateFlow.getValue();
        Resource<SelectGameStrategyVM.State.Action> action;
        Resource.Status status = null;
        if (currentState != null && (action = currentState.action) != null) {
            status = action.getStatus();
        }
        // Nothing has been requested yet, so start the automatic login
        if (status == Resource.Status.UNIT) {
            // Only UNIT triggers the launch, so a recreated view whose status is no longer UNIT
            // does not log in again.
            SelectGameStrategyVM strategyViewModel = getViewModel();
            // Launched in the view model's scope, so the login keeps running if the view is
            // destroyed meanwhile.
            BuildersKt.launch(ViewModelKt.getViewModelScope(strategyViewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new AutologinCoroutine(strategyViewModel, null));
        }
        getViewModel().stateFlow.observe(getViewLifecycleOwner(), new StateObserver(this));
    }

    /**
     * Adapts GameStrategyUiUpdater to Observer; equality and hash follow the wrapped updater, so
     * two adapters around the same updater count as one observer.
     */
    public static final class LiveDataObserver implements Observer, FunctionAdapter {
        public final GameStrategyUiUpdater updater;

        public LiveDataObserver(GameStrategyUiUpdater updater) {
            this.updater = updater;
        }

        @Override
        public final void onChanged(Object o) {
            this.updater.invoke(o);
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.updater;
        }

        @Override
        public final boolean equals(Object obj) {
            // Only another object that is both an Observer and a FunctionAdapter can be equal, and
            // only when its delegate is this very updater by reference.
            if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                Function function = ((FunctionAdapter) obj).getFunctionDelegate();
                return this.updater == function;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.updater.hashCode();
        }
    }

    /**
     * Hands this fragment to ViewModelStoreProvider at the moment the store is needed.
     */
    public static final class FragmentProvider extends AbstractLambda implements Function0 {
        public final SelectGameStrategyFragment fragment;

        public FragmentProvider(SelectGameStrategyFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }

    /**
     * Scopes SelectGameStrategyVM to this fragment's own store, unlike the activity-scoped
     * SelectMarketViewModel.
     */
    public static final class ViewModelStoreProvider extends AbstractLambda implements Function0 {
        public final FragmentProvider fragmentProvider;

        public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }

        @Override
        public final Object invoke() {
            return this.fragmentProvider.fragment.getViewModelStore();
        }
    }

    /**
     * Shows the progress overlay while the action loads, an error dialog for a failed one, and
     * goes on once for each action that arrives: the auth screen, Facebook registration with the
     * email, the world list with the logged-in account, or the game for a guest already in a world.
     */
    public static final class StateObserver implements Observer {
        public final SelectGameStrategyFragment fragment;

        public StateObserver(SelectGameStrategyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Object o) {
            // Each state carries one Resource of an action, and its status decides between
            // progress, error and navigation.
            Resource<SelectGameStrategyVM.State.Action> action = ((SelectGameStrategyVM.State) o).action;
            SelectGameStrategyBinding binding = fragment.binding;
            if (binding != null) {
                // Progress shows only during LOADING; binding may already be null, so it is
                // checked.
                binding.progress.root.setVisibility(action.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
            }
            // Every ERROR state that carries a message shows a dialog, with no once-only check,
            // and an ERROR without a message shows nothing; neither case navigates.
            if (action.getStatus() == Resource.Status.ERROR) {
                if (action.getError() != null) {
                    new AlertDialog.Builder(fragment.requireContext())
                            .setTitle(fragment.getTranslation().translate("Error"))
                            .setMessage(action.getError())
                            .setPositiveButton(fragment.getTranslation().translate("Okay"), null)
                            .show();
                }
                return;
            }
            // Any status other than SUCCESS stops here, after the progress update.
            if (action.getStatus() != Resource.Status.SUCCESS) {
                return;
            }
            // getIfNotReceived gives the action to handle or null; a null, or a type not listed
            // below, leads to no navigation.
            SelectGameStrategyVM.State.Action next = action.getIfNotReceived();
            NavController navController = NavHostFragment.findNavController(fragment);
            if (next instanceof SelectGameStrategyVM.State.Action.OpenAuth) {
                navController.navigate(R.id.action_selectGameStrategyFragment_to_authAccount);
            } else if (next instanceof SelectGameStrategyVM.State.Action.EmailLogin) {
                Bundle args = new Bundle();
                // The email goes under the key email, which is the key
                // RegistrationWithFacebookFragment reads for its registration.
                args.putString("email", ((SelectGameStrategyVM.State.Action.EmailLogin) next).getEmail());
                navController.navigate(R.id.action_selectGameStrategyFragment_to_registrationWithFacebookFragment, args);
            } else if (next instanceof SelectGameStrategyVM.State.Action.AccountLogin) {
                Bundle args = new Bundle();
                // The logged-in account goes to world selection under the key account.
                args.putParcelable("account", ((SelectGameStrategyVM.State.Action.AccountLogin) next).getAccount());
                navController.navigate(R.id.action_selectGameStrategyFragment_to_selectWorldFragment, args);
            } else if (next instanceof SelectGameStrategyVM.State.Action.AccountSelection) {
                Bundle args = new Bundle();
                args.putParcelable("account", ((SelectGameStrategyVM.State.Action.AccountSelection) next).getAccount());
                navController.navigate(R.id.action_selectGameStrategyFragment_to_gameActivity, args);
                // After the game activity is started, the hosting activity is finished, so Back
                // from the game does not return to these auth screens.
                fragment.requireActivity().finish();
            }
        }
    }

    /**
     * Opens the data privacy page in the browser.
     */
    public static final class PolicyClickListener implements View.OnClickListener {
        public final int kind;
        public final SelectGameStrategyFragment fragment;

        public PolicyClickListener(int kind, SelectGameStrategyFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Starts an ACTION_VIEW intent for the privacy page, so the system picks the app that
            // opens it.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.publisher.example/staemme/@@@/privacy")));
        }
    }

    /**
     * The market header opens the market selection.
     */
    public static final class WelcomeClickListener implements View.OnClickListener {
        public final int kind;
        public final SelectGameStrategyFragment fragment;

        public WelcomeClickListener(int kind, SelectGameStrategyFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_selectGameStrategyFragment_to_selectMarketFragment);
        }
    }
}
