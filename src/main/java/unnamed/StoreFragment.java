/*
 * Dialog fragment that shows the premium points store in a web view and passes purchases to a
 * fragment-scoped payment view model. onCreate injects dependencies, sets the dialog style and
 * registers a back handler that removes the fragment with a slide animation. onCreateView binds
 * five required views, and onViewCreated fills in texts, configures the web view with a JavaScript
 * bridge and observes the payment state. On tablets the dialog is resized before drawing and shown
 * anew when orientation changes. The binding exists from onCreateView to onDestroyView, which also
 * detaches and clears the back handler.
 */
package unnamed;

import air.com.soldelin.staemme.ui.DefaultWebView;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldelin.core.frontend.payment.PaymentService;

import java.util.WeakHashMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StoreFragment extends BaseDialogFragment
{
    /**
     * Created in onCreate and cleared in onDestroyView, so it is null once the view is gone.
     */
    public BackHandler backPressedCallback;
    /**
     * Set in onCreateView only when all five views are found. Every use goes through getClass,
     * which throws NullPointerException while it is null.
     */
    public FragmentStoreBinding binding;
    /**
     * Set by FragmentInjector.inject in onCreate; getTranslations throws while it is unset.
     */
    public TranslationManager translationsManager;
    public androidx.savedstate.SavedStateRegistry sessionManager;
    public GameServerUrlProvider baseUrlForGameServer;
    /**
     * Orientation seen in onCreate, which replaces the initial 1
     * (Configuration.ORIENTATION_PORTRAIT). Tablets compare against it when the configuration
     * changes.
     */
    public int orientation = 1;

    /**
     * GameVM obtained through the host activity's ViewModelStore and default factory, so it is
     * shared with other fragments of that activity.
     */
    public final LazyViewModel storeViewModelLazy;
    /**
     * PaymentViewModel kept in this fragment's own ViewModelStore through OwnerProvider and
     * StoreViewModelProvider, so it follows the fragment's store rather than the activity's.
     */
    public final LazyViewModel purchaseViewModelLazy;

    public StoreFragment()
    {
        kotlin.reflect.KClass storeVM = ClassUtils.getKotlinClass(air.com.soldelin.staemme.game.village.GameVM.class);

        final class StoreSupplier extends AbstractLambda implements Producer
        {
            public StoreSupplier()
            {
                super(0);
            }

            @Override
            public final Object invoke()
            {
                // requireActivity throws when the fragment is not attached, so this supplier can
                // only be invoked after attachment.
                ViewModelStore store = StoreFragment.this.requireActivity().getViewModelStore();
                // getClass here only serves as a null check that throws NullPointerException on
                // null; the same idiom recurs across this file.
                store.getClass();
                return store;
            }
        }

        StoreSupplier supplier1 = new StoreSupplier();

        final class FactorySupplier extends AbstractLambda implements Producer
        {
            public FactorySupplier()
            {
                super(0);
            }

            @Override
            public final Object invoke()
            {
                androidx.lifecycle.ViewModelProvider.Factory factory = StoreFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
            }
        }

        FactorySupplier factorySupplier = new FactorySupplier();

        storeViewModelLazy = new LazyViewModel(storeVM, supplier1, factorySupplier);

        DefaultFactoryProducer defaultFactory = new DefaultFactoryProducer(2, this);

        OwnerProvider provider = new OwnerProvider(this);

        LazyViewModel purchaseLazy = new LazyViewModel(ClassUtils.getKotlinClass(PaymentViewModel.class),
                                                       new StoreViewModelProvider(provider), defaultFactory);
        purchaseViewModelLazy = purchaseLazy;

        return;
    }

    public final TranslationManager getTranslations()
    {
        TranslationManager localTranslations = this.translationsManager;

        if(localTranslations != null)
        {
            return localTranslations;
        }

        else
        {
            // Ends in an exception in every case: the throw after the call makes sure the method
            // never returns null.
            CharMath.throwUninitialized("translationsManager");
            throw null;
        }
    }

    /**
     * Needs an attached context and injected translations. Retry and Cancel each receive this
     * fragment, and every text goes through the translation manager.
     */
    public final void showOfflineDialog()
    {
        DialogBuilder builder = new DialogBuilder(requireContext());

        String message = getTranslations().translate("This device does not currently have a connection to the internet. A connection is required in order to play Tribal Wars.");
        builder.params.message = message;

        builder.setPositiveButton(getTranslations().translate("Retry"), new RetryAction(this));
        builder.setNegativeButton(getTranslations().translate("Cancel"), new CancelAction(this));

        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate, so injected fields such as the translation manager
        // are set before later steps here read them.
        FragmentInjector.inject(this);

        super.onCreate(savedInstanceState);
        setStyle(1, air.com.soldelin.staemme.R.style.DialogFragment);

        // Stored so onConfigurationChanged can tell whether a tablet has rotated away from this
        // dialog's orientation.
        orientation = getFragmentResources().getConfiguration().orientation;

        // Only opens the preferences file and null-checks it; nothing is read or written.
        requireContext().getSharedPreferences("tribal_wars_master", 0).getClass();

        backPressedCallback = new BackHandler(true)
        {
            @Override
            public final void handleOnBackPressed()
            {
                StoreFragment fragment = StoreFragment.this;

                // Without a host activity or fragment manager, Back does nothing and the fragment
                // stays.
                FragmentActivity activity = fragment.getHostActivity();

                if(activity != null)
                {
                    androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    if(fragmentManager != null)
                    {
                        // Enter and exit use the slide animations. The two pop animations are 0,
                        // so popping uses none.
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(
                                                                              air.com.soldelin.staemme.R.anim.slide_in_up, air.com.soldelin.staemme.R.anim.slide_out_down,
                                                                              0, 0);

                        fragmentTransaction.remove(fragment);
                        fragmentTransaction.commit();
                    }
                }

                return;
            }
        };

        // Shown in the activity (phones: fullscreen_container), the activity's Back removes it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // The callback is registered with a dialog only when the dialog is a BackAwareDialog with a
        // dispatcher. It is bound to the view lifecycle owner.
        Dialog parentDialog = getDialog();
        BackAwareDialog limitedInputDialog = null;

        if(parentDialog instanceof BackAwareDialog)
        {
            limitedInputDialog = (BackAwareDialog)parentDialog;
        }

        if(limitedInputDialog != null)
        {
            BackDispatcher owner = limitedInputDialog.backDispatcher;

            if(owner != null)
            {
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                BackHandler callback = this.backPressedCallback;

                callback.getClass();
                owner.addCallback(lifecycleOwner, callback);
            }
        }

        return;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle extras)
    {
        inflater.getClass();

        // The view is not attached to parent here; the fragment manager adds it.
        View rootView = inflater.inflate(air.com.soldelin.staemme.R.layout.fragment_store, parent, false);

        // res always names the ID being looked up, so the error below reports the first missing
        // view. For example, with no progress view it names R.id.progress.
        int res = air.com.soldelin.staemme.R.id.btn_back;
        TextView btnBack = (TextView)ViewBindingUtils.findChildViewById(rootView, air.com.soldelin.staemme.R.id.btn_back);

        if(btnBack != null)
        {
            res = air.com.soldelin.staemme.R.id.progress;
            FrameLayout progress = (FrameLayout)ViewBindingUtils.findChildViewById(rootView, air.com.soldelin.staemme.R.id.progress);

            if(progress != null)
            {
                res = air.com.soldelin.staemme.R.id.progress_title;
                TextView progressTitle = (TextView)ViewBindingUtils.findChildViewById(rootView, air.com.soldelin.staemme.R.id.progress_title);

                if(progressTitle != null)
                {
                    res = air.com.soldelin.staemme.R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView)ViewBindingUtils.findChildViewById(rootView, air.com.soldelin.staemme.R.id.tv_title);

                    if(tvTitle != null)
                    {
                        res = air.com.soldelin.staemme.R.id.webview;
                        DefaultWebView webView = (DefaultWebView)ViewBindingUtils.findChildViewById(rootView, air.com.soldelin.staemme.R.id.webview);

                        if(webView != null)
                        {
                            // Built only when the five lookups all succeed.
                            this.binding = new FragmentStoreBinding(rootView, btnBack, progress, progressTitle,
                                                                    tvTitle, webView);

                            StoreInsetsListener insetsListener = new StoreInsetsListener();
                            // Window insets reaching the root view go through StoreInsetsListener.
                            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

                            FragmentStoreBinding localBinding = this.binding;
                            localBinding.getClass();

                            View fragmentView = localBinding.root;
                            fragmentView.getClass();

                            return fragmentView;
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null; the message carries the missing view's resource
        // name.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: " + rootView.getResources()
                .getResourceName(res));

        return null;
    }

    @Override
    public final void onDestroyView()
    {
        // Afterwards binding and backPressedCallback are null, and view methods that read binding
        // must not run until onCreateView sets it again. The handler is created only in onCreate.
        super.onDestroyView();

        BackHandler callback = this.backPressedCallback;
        if(callback != null)
        {
            callback.detach();
        }

        this.backPressedCallback = null;
        this.binding = null;

        return;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Checked on every resume; when the payment service reports no connection, no pending
        // purchases are requested.
        PaymentService paymentService = ((PaymentViewModel)purchaseViewModelLazy.getValue()).paymentService;

        if(paymentService.isConnected())
        {
            paymentService.requestPendingPurchases(true);
        }

        return;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        view.getClass();

        // Only tablets are resized. The fragment view serves as both view and content view, so it
        // must be a ViewGroup whose first child gets resized.
        if(getFragmentResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet))
        {
            DialogResizeRunnable dialogResizeRunnable = new DialogResizeRunnable(view, this, view);

            PreDrawRunner.runOnce(view, dialogResizeRunnable);
        }

        FragmentStoreBinding m = this.binding;

        m.getClass();
        m.btnBack.setText(getTranslations().translate("Back"));

        m = this.binding;
        m.getClass();
        m.btnBack.setOnClickListener(new ClickAction(4, this));

        m = this.binding;
        m.getClass();
        m.tvTitle.setText(getTranslations().translate("Purchase Premium Points"));

        m = this.binding;
        m.getClass();
        // The bridge added below is reached only from page scripts, so it relies on JavaScript
        // being enabled here.
        m.webview.getSettings().setJavaScriptEnabled(true);

        m = this.binding;
        m.getClass();
        m.webview.getSettings().setDomStorageEnabled(true);

        m = this.binding;
        m.getClass();
        m.webview.setWebViewClient(new StoreWebViewClient(this));
        // The shop page hands a purchase to the app through this object.
        m.webview.addJavascriptInterface(new StorePurchaseBridge(this), StorePurchaseBridge.NAME);

        // This is the same fragment-scoped model that onResume and getBillingClient use.
        PaymentViewModel vm = (PaymentViewModel)purchaseViewModelLazy.getValue();

        // Observed with the view lifecycle owner rather than the fragment, so each new view
        // registers its own observer.
        vm.stateFlow.observe(getViewLifecycleOwner(), new UiUpdateHandler(3, this));

        return;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        newConfig.getClass();

        super.onConfigurationChanged(newConfig);

        // Phones keep this instance here. Tablets replace it only when the new orientation differs
        // from the stored one.
        if(getFragmentResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet))
        {
            if(newConfig.orientation != orientation)
            {
                // Recreate the store dialog so it is sized for the new orientation
                dismissInternal(false, false);

                // The stored orientation is not updated. The new instance records its own in
                // onCreate and is shown under tag "store", with nothing carried over from this
                // one.
                androidx.fragment.app.DialogFragment fragment = new StoreFragment();

                FragmentActivity activity = getHostActivity();

                if(activity != null)
                {
                    androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    // Without a host activity or fragment manager, the old dialog is dismissed and
                    // no new one is shown.
                    if(fragmentManager != null)
                    {
                        fragment.show(fragmentManager, "store");
                    }
                }
            }
        }

        return;
    }

    /** The store's billing client: the payment service of this store's view model. */
    public final PaymentService getBillingClient()
    {
        return ((PaymentViewModel)purchaseViewModelLazy.getValue()).paymentService;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window win = dialog.getWindow();

        if(win != null)
        {
            // Color 0 is fully transparent ARGB, so only the fragment's own layout draws the
            // dialog background.
            win.setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }
}
