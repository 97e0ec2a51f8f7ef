/*
 * Runs the forward-report screen. It inflates and binds its layout, fills the labels with
 * translated strings, wires the buttons, links and username field to listeners, and observes the
 * category, mail and village view models with the view lifecycle, so observation stops when the
 * view is destroyed. The three view models are created lazily on first getValue, which happens in
 * onViewCreated, after the fragment is attached. onCreate injects dependencies and registers a
 * one-shot back handler, and onDestroy removes it. The binding exists only between onCreateView
 * and onDestroyView.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.MailVM;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.navigation.fragment.NavHostFragment;

import java.util.WeakHashMap;

import unnamed.BackClickListener;
import unnamed.CategoryStateObserver;
import unnamed.ClickActionListener;
import unnamed.CrashReportEnqueueCallback;
import unnamed.FragmentForwardReportBinding;
import unnamed.InsetsListener;
import unnamed.NavigatorFactory;
import unnamed.ProgressViewHolder;
import unnamed.RecipientsObserver;
import unnamed.ReportsClickListener;
import unnamed.SendClickListener;
import unnamed.SharedFactoryProducer;
import unnamed.TranslationManager;
import unnamed.UsernameTextWatcher;
import unnamed.ViewHelper;
import unnamed.VillageObserver;

/**
 * Forward-report screen. The category model lives in this fragment's own store. The village and
 * mail models live in the activity's store, so they are shared with the other screens.
 */
public final class ForwardReportFragment extends Fragment {

    public NavigatorFactory viewModelFactory;
    /**
     * Set in onCreateView and cleared in onDestroyView; any null-checked read outside that window
     * throws.
     */
    public FragmentForwardReportBinding binding;
    public final ViewModelLazy reportViewModel;

    public final ViewModelLazy villageViewModel;

    /**
     * Read only through getTranslationsManager, which throws if this is still unset when the
     * labels are filled.
     */
    public TranslationManager translationsManager;
    public final ViewModelLazy forwardViewModel;

    /**
     * Kept so onDestroy can unregister the handler when back was never pressed.
     */
    public OnBackPressedCallback backCallback;

    public ForwardReportFragment() {
        // Nothing here is invoked during construction; the providers run only when each lazy value
        // is first read.
        var reportFactoryProducer = new SharedFactoryProducer(0, this);
        var fragmentProvider = new FragmentProvider(this);
        var reportStoreProvider = new ViewModelStoreProvider(fragmentProvider);
        this.reportViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
                reportStoreProvider, reportFactoryProducer);

        final class VillageStoreProvider extends Lambda implements Function0 {
            public VillageStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireActivity() runs only when the lazy value is first read, not at construction,
                // so the fragment need not be attached yet.
                ViewModelStore viewModelStore = ForwardReportFragment.this.requireActivity().getViewModelStore();
                viewModelStore.getClass();
                return viewModelStore;
            }
        }
        var villageStoreProvider = new VillageStoreProvider();

        final class VillageFactoryProducer extends Lambda implements Function0 {
            public VillageFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Pairs the activity's store with the activity's default factory rather than with
                // a factory tied to this fragment.
                ViewModelProvider.Factory defaultViewModelProviderFactory =
                        ForwardReportFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
            }
        }
        var villageFactoryProducer = new VillageFactoryProducer();
        this.villageViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GameVM.class),
                villageStoreProvider, villageFactoryProducer);

        // A second SharedFactoryProducer built with the same arguments as the one for the category
        // model.
        var forwardFactoryProducer = new SharedFactoryProducer(0, this);

        // Same activity-store lookup as VillageStoreProvider, kept as a separate object for
        // MailVM.
        final class ForwardStoreProvider extends Lambda implements Function0 {
            public ForwardStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = ForwardReportFragment.this.requireActivity().getViewModelStore();
                viewModelStore.getClass();
                return viewModelStore;
            }
        }
        var forwardStoreProvider = new ForwardStoreProvider();
        // The store is shared but the factory is this fragment's. If the owner's store already
        // holds a MailVM, that instance is returned and this factory is not used.
        this.forwardViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MailVM.class),
                forwardStoreProvider, forwardFactoryProducer);

    }

    @Override
    public final void onCreate(Bundle data) {
        // Injection runs before super.onCreate, so injected fields are in place before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onCreate(data);

        // Enabled from the start, so it takes back presses from the dispatcher instead of the
        // default back handling.
        var backClickHandler = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                NavHostFragment.findNavController(ForwardReportFragment.this).popBackStack();
                // Removing itself after the pop makes the handler fire once; a later back press
                // goes to other callbacks or the default.
                remove();
            }
        };
        this.backCallback = backClickHandler;
        // Without an activity or a dispatcher the callback is stored but never registered, and it
        // does not intercept back presses.
        androidx.fragment.app.FragmentActivity listener = getActivity();
        if (listener != null) {
            OnBackPressedDispatcher dispatcher = listener.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                var backCallback = this.backCallback;
                dispatcher.addCallback(backCallback);
            }
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle data) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_forward_report, parent, false);
        // missingId is updated before each lookup, so when one returns null the error names that
        // view. If btn_close and btn_send exist but et does not, the message carries the resource
        // name of R.id.et.
        int missingId = R.id.btn_close;
        AppCompatTextView btnClose = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btnClose != null) {
            missingId = R.id.btn_send;
            AppCompatTextView btnSend = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_send);
            if (btnSend != null) {
                missingId = R.id.et;
                EditText et = (EditText) ViewBindings.findChildViewById(view, R.id.et);
                if (et != null) {
                    missingId = R.id.layout_progress;
                    View progressView = ViewBindings.findChildViewById(view, R.id.layout_progress);
                    if (progressView != null) {
                        // The progress layout is wrapped in its own holder instead of being bound
                        // as a plain view.
                        FrameLayout progressLayout = (FrameLayout) progressView;
                        ProgressViewHolder progress = new ProgressViewHolder(progressLayout);
                        missingId = R.id.ll_premium_forward;
                        LinearLayout llPremiumForward = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.ll_premium_forward);
                        if (llPremiumForward != null) {
                            missingId = R.id.tv_address;
                            TextView tvAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tv_address);
                            if (tvAddress != null) {
                                missingId = R.id.tv_et_prefix;
                                TextView tvEtPrefix = (TextView) ViewBindings.findChildViewById(view, R.id.tv_et_prefix);
                                if (tvEtPrefix != null) {
                                    missingId = R.id.tv_friends;
                                    TextView tvFriends = (TextView) ViewBindings.findChildViewById(view, R.id.tv_friends);
                                    if (tvFriends != null) {
                                        missingId = R.id.tv_title;
                                        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.tv_title);
                                        if (tvTitle != null) {
                                            missingId = R.id.tv_tribe;
                                            TextView tvTribe = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_tribe);
                                            if (tvTribe != null) {
                                                LinearLayout root;
                                                // The inflated view itself is the root, cast to
                                                // LinearLayout, and the binding holds it together
                                                // with every child found above.
                                                this.binding = new FragmentForwardReportBinding(root = (LinearLayout) view,
                                                        btnClose, btnSend, et, progress, llPremiumForward, tvAddress,
                                                        tvEtPrefix, tvFriends, tvTitle, tvTribe);
                                                InsetsListener insetsListener = new InsetsListener(0, this);
                                                ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
                                                FragmentForwardReportBinding binding = this.binding;
                                                binding.getClass();
                                                LinearLayout rootView = binding.root;
                                                rootView.getClass();
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message shows the resource name rather than the
        // raw integer ID.
        CrashReportEnqueueCallback.throwNullPointer(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        var callback = this.backCallback;
        if (callback != null) {
            // Covers the case where back was never pressed, so the dispatcher does not keep a
            // callback that refers to this fragment.
            callback.remove();
        }

        this.backCallback = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            // Hides the keyboard while the view still exists, since the username field may hold
            // focus.
            ViewHelper.hideKeyboard(view);
        }

        // Dropping the binding lets the views go; onCreateView builds a new one if the view is
        // created again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle data) {
        view.getClass();
        var binding = this.binding;
        // Each getClass call on the re-read field is a null check that throws if the binding was
        // already cleared.
        binding.getClass();
        binding.btnClose.setText(this.getTranslationsManager().translate("Back"));
        binding = this.binding;
        binding.getClass();
        binding.btnClose.setOnClickListener(new BackClickListener(0, this));
        binding = this.binding;
        binding.getClass();
        binding.btnSend.setText(this.getTranslationsManager().translate("Send"));
        binding = this.binding;
        binding.getClass();
        binding.btnSend.setOnClickListener(new SendClickListener(1, this));
        binding = this.binding;
        binding.getClass();
        binding.tvTitle.setText(this.getTranslationsManager().translate("Forward report"));
        binding = this.binding;
        binding.getClass();
        binding.tvEtPrefix.setText(this.getTranslationsManager().translate("Forward to:"));
        binding = this.binding;
        binding.getClass();
        binding.et.setHint(this.getTranslationsManager().translate("Username"));
        binding = this.binding;
        binding.getClass();
        // The " | " separators are appended to the address-book text and prefixed to the tribe
        // text, so the friends label carries none.
        binding.tvAddress.setText(this.getTranslationsManager().translate("Address book") + " | ");
        binding = this.binding;
        binding.getClass();
        binding.tvFriends.setText(this.getTranslationsManager().translate("Friends"));
        binding = this.binding;
        binding.getClass();
        binding.tvTribe.setText(" | " + this.getTranslationsManager().translate("Tribe"));
        binding = this.binding;
        binding.getClass();
        binding.et.addTextChangedListener(new UsernameTextWatcher(this));
        binding = this.binding;
        binding.getClass();
        binding.tvAddress.setOnClickListener(new ReportsClickListener(0, this));
        binding = this.binding;
        binding.getClass();
        binding.tvTribe.setOnClickListener(new ClickActionListener(3, this));
        binding = this.binding;
        binding.getClass();
        binding.tvFriends.setOnClickListener(new ReportsClickListener(2, this));
        ((CategoryViewModel) reportViewModel.getValue())
                .stateFlow.observe(this.getViewLifecycleOwner(), new CategoryStateObserver(0, this));
        ((MailVM) forwardViewModel.getValue())
                .recipientEvents.observe(this.getViewLifecycleOwner(), new RecipientsObserver(this));
        ((GameVM) villageViewModel.getValue())
                .getStateLive().observe(this.getViewLifecycleOwner(), new VillageObserver(this));
    }

    /**
     * Throws Kotlin's uninitialized-property exception naming translationsManager when the field
     * is null, so callers never receive null.
     */
    public final TranslationManager getTranslationsManager() {
        TranslationManager translationsManager = this.translationsManager;
        if (translationsManager != null) {
            return translationsManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        }
    }
}
