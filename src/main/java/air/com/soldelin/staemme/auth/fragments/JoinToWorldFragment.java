/*
 * Shows a full-window dialog whose web view opens an account-creation or join page for one game
 * server, then passes the join to JoinViewModel once a confirmation URL appears. onCreateView
 * builds the binding; onViewCreated hands apiHolder to the view model, translates the top bar,
 * configures the web view and loads a URL built from the fragment arguments. handleRedirect, given
 * a URL containing "confirm", pauses the page, sets the game server base URL saved from those
 * arguments and starts JoinCoroutine in the view model's scope, at most once per instance.
 * Outcomes arrive through joinResult, observed with the view lifecycle.
 */
package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.ui.DefaultWebView;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.WeakHashMap;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import dagger.android.support.AndroidSupportInjection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AppContext;
import unnamed.BaseUrlProvider;
import unnamed.Checks;
import unnamed.ClassUtils;
import unnamed.Failures;
import unnamed.FragmentInjector;
import unnamed.GameServerUrlProvider;
import unnamed.JoinCoroutine;
import unnamed.JoinToWorldBinding;
import unnamed.JoinViewModel;
import unnamed.JoinWebViewClient;
import unnamed.LayoutHelper;
import unnamed.NavigationClickListener;
import unnamed.PlatformSetup;
import unnamed.Preferences;
import unnamed.ProgressBinding;
import unnamed.PropertyAnimator;
import unnamed.ResultDispatcher;
import unnamed.TranslationManager;
import unnamed.ViewBinder;
import unnamed.ViewHelper;
import unnamed.WelcomeViewBinding;
import unnamed.ViewModelDelegate;
import unnamed.ViewSupport;

public final class JoinToWorldFragment extends DialogFragment {

    /**
     * None of these five fields is assigned in this class; each read checks for null and throws
     * through Checks.throwUninitialized with the field's name, so they must be set before
     * onViewCreated or handleRedirect runs.
     */
    public BaseUrlProvider baseUrlForMasterServer;
    public GameServerUrlProvider baseUrlForGameServer;
    public TranslationManager translation;
    public Preferences preferences;
    public AppContext apiHolder;

    /**
     * Resolves JoinViewModel from this fragment's own ViewModelStore, reached through
     * JoinStoreProvider, using the SavedStateViewModelFactory built by JoinSupplier; read it
     * through getViewModel().
     */
    public final ViewModelDelegate viewModelDelegate;

    /**
     * Set in onCreateView and cleared in onDestroyView; showWebView checks it for null and
     * handleRedirect checks getView() before using it.
     */
    public JoinToWorldBinding binding;

    /**
     * Copied from the key_game_server_url argument in onViewCreated, or left empty when that
     * argument is missing, and later passed to baseUrlForGameServer by handleRedirect.
     */
    public String gameServerUrl = "";

    /**
     * Set by the first successful handleRedirect; every later call returns false, so the join
     * coroutine starts at most once per fragment instance.
     */
    public boolean urlHandled;

    public JoinToWorldFragment() {
        // The owner provider only links back to this fragment; JoinStoreProvider goes through it
        // to read getViewModelStore.
        JoinOwnerProvider ownerProvider = new JoinOwnerProvider(this);
        viewModelDelegate = new ViewModelDelegate<>(ClassUtils.getKClass(JoinViewModel.class), new JoinStoreProvider(ownerProvider), new JoinSupplier(1, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the injected fields are set before super.onCreate and every
        // later callback.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog has no title bar and uses the
        // R.style.DialogFragment theme.
        setStyle(1, R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_join_world, container, false);
        // id records which required view is missing: it stays at progress if that lookup fails and
        // is switched to top_bar or webViewJoinToWorld when one of those returns null, so the
        // exception below names the right resource.
        int id = R.id.progress;
        View progress = ViewBinder.findRequiredView(view, R.id.progress);
        if (progress != null) {
            RelativeLayout progressLayout = (RelativeLayout) progress;
            ProgressBinding progressBinding = new ProgressBinding(progressLayout, progressLayout);
            View topBar = ViewBinder.findRequiredView(view, R.id.top_bar);
            if (topBar != null) {
                WelcomeViewBinding topBarBinding = WelcomeViewBinding.bind(topBar);
                DefaultWebView webView = (DefaultWebView) ViewBinder.findRequiredView(view, R.id.webViewJoinToWorld);
                if (webView != null) {
                    this.binding = new JoinToWorldBinding(view, progressBinding, topBarBinding, webView);
                    WeakHashMap<View, PropertyAnimator> animatorMap = ViewSupport.animatorMap;
                    ViewCompat.setOnApplyWindowInsetsListener(view, new PlatformSetup());
                    return this.binding.root;
                }
                id = R.id.webViewJoinToWorld;
            } else {
                id = R.id.top_bar;
            }
        }
        // Reached only when a required view is missing; for example a layout without
        // webViewJoinToWorld ends the message with that view's resource name.
        Failures.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding stays null until the next onCreateView, so callbacks that can arrive later
        // must check it or getView() first.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        JoinViewModel viewModel = getViewModel();
        AppContext apiHolder = this.apiHolder;
        if (apiHolder == null) {
            Checks.throwUninitialized("apiHolder");
            throw null;
        }
        // The view model receives apiHolder by field assignment on every view creation, not
        // through its factory.
        viewModel.apiHolder = apiHolder;
        ViewHelper.clear(view);
        // On tablets the size adjustment is posted to run after layout, when the dialog's decor
        // view has a measured size.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            LayoutHelper.postLayout(view, new JoinSizeAdjuster(view, this, view));
        }
        TextView textView = (TextView) binding.topBar.actionOne;
        TranslationManager translation = this.translation;
        if (translation == null) {
            Checks.throwUninitialized("translation");
            throw null;
        }
        textView.setText(translation.translate("Back"));
        TextView textView2 = (TextView) binding.topBar.actionTwo;
        TranslationManager translation2 = this.translation;
        if (translation2 == null) {
            Checks.throwUninitialized("translation");
            throw null;
        }
        textView2.setText(translation2.translate("Join world"));
        TextView textView3 = (TextView) binding.topBar.actionTwo;
        // Style 1 is Typeface.BOLD; passing the current typeface keeps the font family and only
        // makes the "Join world" label bold.
        textView3.setTypeface(((TextView) binding.topBar.actionTwo).getTypeface(), 1);
        // JavaScript, DOM storage and script-opened windows are enabled for the loaded page, and
        // overview mode with a wide viewport zooms the page out to fit the view's width.
        WebSettings settings = binding.webView.getSettings();
        settings.setAllowContentAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        binding.webView.setLayerType(2, null);
        binding.webView.clearSslPreferences();
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new JoinWebViewClient(this));
        BaseBundle arguments = getArguments();
        // Without arguments no page is loaded, but the back button listener and the result
        // observer below are still set up.
        if (arguments != null) {
            String string = arguments.getString("key_load_url");
            String string2 = arguments.getString("key_server_name");
            String string3 = arguments.getString("key_game_server_url");
            if (string3 == null) {
                string3 = "";
            }
            // Stored for handleRedirect, which later makes it the game server base URL.
            this.gameServerUrl = string3;
            Log.d("JoinToWorldFragment", String.format("Server name = %s", Arrays.copyOf(new Object[]{string2}, 1)));
            Log.d("JoinToWorldFragment", String.format("Url from server = %s", Arrays.copyOf(new Object[]{string}, 1)));
            Log.d("JoinToWorldFragment", String.format("Game server url = %s", Arrays.copyOf(new Object[]{string3}, 1)));
            // A null load URL or server name becomes an empty string, and an empty load URL
            // selects the create_account URL built below.
            String str = "";
            if (string == null) {
                string = str;
            }
            if (string2 != null) {
                str = string2;
            }
            // loggedUrl is what goes to the log: the load URL as given, or, in the branch below,
            // the built URL with its token replaced by ***.
            String loggedUrl = string;
            if (TextUtils.isEmpty(string)) {
                BaseUrlProvider baseUrlProvider = this.baseUrlForMasterServer;
                if (baseUrlProvider == null) {
                    Checks.throwUninitialized("baseUrlForMasterServer");
                    throw null;
                }
                String baseUrl = baseUrlProvider.getBaseUrl();
                Preferences preferences2 = this.preferences;
                if (preferences2 == null) {
                    Checks.throwUninitialized("preferences");
                    throw null;
                }
                // The login token is stored Base64-encoded; decode it once and cache it.
                String loginToken = preferences2.loginToken;
                if (loginToken == null) {
                    // If the key is absent, the fallback string is what gets Base64-decoded and
                    // cached.
                    String encodedToken = preferences2.sharedPreferences.getString("key_login_token", "bad_token_def_value");
                    loginToken = preferences2.loginToken = new String(Base64.decode(encodedToken, 0));
                }
                // Example with base B, token T and server name S:
                // B/create_account.php?token=T&server_id=S&mobile=1; a missing server name leaves
                // server_id empty, and no part is URL-encoded.
                string = baseUrl + "/create_account.php?token=" + loginToken + "&server_id=" + str + "&mobile=1";
                loggedUrl = baseUrl + "/create_account.php?token=***&server_id=" + str + "&mobile=1";
            }
            Log.d("JoinToWorldFragment", String.format("Custom url = %s", Arrays.copyOf(new Object[]{loggedUrl}, 1)));
            // showWebView sets the progress view visible; it does not change the web view itself.
            showWebView();
            binding.webView.loadUrl(string);
        }
        ((TextView) binding.topBar.actionOne).setOnClickListener(new NavigationClickListener(2, this));
        // Observing with the view lifecycle owner detaches ResultDispatcher when the view is
        // destroyed, and a new view registers a fresh observer.
        getViewModel().joinResult.observe(getViewLifecycleOwner(), new ResultDispatcher(0, this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own content and background are
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return onCreateDialog;
    }

    /**
     * Returns without doing anything when the view or binding is gone, so it can be called from
     * callbacks that arrive after onDestroyView.
     */
    public final void showWebView() {
        if (getView() != null) {
            JoinToWorldBinding accountMarketBinding = this.binding;
            if (accountMarketBinding != null) {
                accountMarketBinding.progress.progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call reads viewModelDelegate, which returns the instance kept in this fragment's
     * ViewModelStore.
     */
    public final JoinViewModel getViewModel() {
        return (JoinViewModel) this.viewModelDelegate.getValue();
    }

    // Handles the confirmation redirect once: stores the game server URL and starts the join.
    public static final boolean handleRedirect(JoinToWorldFragment joinToWorldFragment, String str) {
        // str must not be null. Matching also requires the view to exist, because the binding is
        // used right after this check.
        if (str.contains("confirm") && str.indexOf("confirm") != -1 && !joinToWorldFragment.urlHandled && joinToWorldFragment.getView() != null) {
            // The web view is paused before the flag is set and the join request starts.
            joinToWorldFragment.binding.webView.onPause();
            // The flag is set before launching, so another confirm URL arriving during the request
            // returns false.
            joinToWorldFragment.urlHandled = true;
            joinToWorldFragment.showWebView();
            GameServerUrlProvider baseUrlForGameServer2 = joinToWorldFragment.baseUrlForGameServer;
            if (baseUrlForGameServer2 == null) {
                Checks.throwUninitialized("baseUrlForGameServer");
                throw null;
            }
            // gameServerUrl may be empty when the argument was missing; it is passed on unchanged.
            baseUrlForGameServer2.setBaseUrl(joinToWorldFragment.gameServerUrl);
            JoinViewModel viewModel = joinToWorldFragment.getViewModel();
            // The coroutine runs in viewModelScope, so it is cancelled only when the view model is
            // cleared, not when the dialog's view is destroyed.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinCoroutine(viewModel, null));
            return true;
        }
        return false;
    }

    /**
     * Builds the join view model from this screen's arguments (the "account").
     */
    public static final class JoinSupplier extends Lambda implements Function0 {
        public final int kind;
        public final JoinToWorldFragment fragment;

        public JoinSupplier(int kind, JoinToWorldFragment fragment) {
            super(0);
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // The factory gets the application, this fragment as saved-state owner and its
            // arguments as default values; requireActivity throws IllegalStateException if the
            // fragment is not attached.
            return new SavedStateViewModelFactory(fragment.requireActivity().getApplication(), fragment, fragment.getArguments());
        }
    }
}
