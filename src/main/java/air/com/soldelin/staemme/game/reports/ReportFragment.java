/*
 * Shows one game report in a web view, with paging, forwarding, removal, folder choice and an
 * inline rename form. The constructor only wires three lazily built view models: GameVM from the
 * activity store, ReportsViewModel from the store of an owner a helper supplies, and ReportVM from
 * this fragment's own store. onCreate injects dependencies and, on phones, registers a back
 * handler. onCreateView binds every required view into a ReportBinding or throws naming the
 * missing one, and onViewCreated labels views, sets listeners and observes the three view models
 * for the view's lifetime. onDestroyView drops the binding and onDestroy drops the back handler.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.ui.DefaultWebView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import unnamed.BackClickListener;
import unnamed.ClickDispatcher;
import unnamed.ClickRouter;
import unnamed.CrashReportEnqueueCallback;
import unnamed.EditClickListener;
import unnamed.EditViewHolder;
import unnamed.FolderClickListener;
import unnamed.FragmentCallback;
import unnamed.GameServerUrlProvider;
import unnamed.MailReportListener;
import unnamed.NavigatorFactory;
import unnamed.NextPageClickListener;
import unnamed.LazyProviderFactory;
import unnamed.PrevPageClickListener;
import unnamed.ProgressViewHolder;
import unnamed.ClickDispatcher2;
import unnamed.ReportBinding;
import unnamed.ReportClickListener;
import unnamed.ReportWebViewClient;
import unnamed.ReportsObserver;
import unnamed.InsetsListener;
import unnamed.SharedFactoryProducer;
import unnamed.TranslationManager;
import unnamed.ViewHolder;

public final class ReportFragment extends Fragment {
    /**
     * Uses the activity's store and default factory, so this is the same GameVM that any other
     * code asking the activity store for GameVM gets.
     */
    public final ViewModelLazy<? extends GameVM> villageViewModel;
    /**
     * Its store comes from the owner returned by the owner lambda built in the constructor, and
     * its factory from a SharedFactoryProducer built with this fragment.
     */
    public final ViewModelLazy<? extends ReportsViewModel> reportsViewModel;
    /**
     * Backed by this fragment's own ViewModelStore, so the model is cleared only when the fragment
     * is destroyed for good, not when just its view is.
     */
    public final ViewModelLazy<? extends ReportVM> reportsListViewModel;
    public NavigatorFactory settingsStore;
    /**
     * Expected to be filled by the injection in onCreate; getTranslations throws while it is still
     * null.
     */
    public TranslationManager translations;
    public GameServerUrlProvider tracker;
    public GameCallbacks game;
    /**
     * Non-null only on phones between onCreate and onDestroy.
     */
    public OnBackPressedCallback backPressCallback;
    /**
     * Set in onCreateView and cleared in onDestroyView; every read goes through getClass(), so a
     * null binding fails at once with NullPointerException.
     */
    public ReportBinding binding;

    /**
     * Builds only the lazy wrappers; no view model exists until a getter calls getValue(), and
     * because the lambdas call requireActivity() that must happen while the fragment is attached.
     */
    public ReportFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(GameVM.class);
        final class ViewModelStoreLambda extends Lambda implements Function0 {
            public ViewModelStoreLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so this runs only through getValue() after attach.
                ViewModelStore store = ReportFragment.this.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            }
        }

        final class ViewModelFactoryLambda extends Lambda implements Function0 {
            public ViewModelFactoryLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Taking the factory from the same activity as the store keeps the GameVM's store
                // and factory from one owner.
                ViewModelProvider.Factory factory = ReportFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
            }
        }
        villageViewModel = new ViewModelLazy(viewModelClass, new ViewModelStoreLambda(),
                new ViewModelFactoryLambda());
        // ReportFragment$StoreOwnerProvider casts whatever ownerLambda returns to
        // ViewModelStoreOwner, so ownerLambda must produce one, and it is asked again on each
        // store lookup.
        LazyProviderFactory ownerLambda = new LazyProviderFactory(3, this);
        SharedFactoryProducer storeOwnerFactory = new SharedFactoryProducer(3, this);
        KClass reportsClass = Reflection.getOrCreateKotlinClass(ReportsViewModel.class);
        ReportFragment$StoreOwnerProvider storeOwnerProvider = new ReportFragment$StoreOwnerProvider(ownerLambda);
        reportsViewModel = new ViewModelLazy(reportsClass, storeOwnerProvider, storeOwnerFactory);
        // A separate producer, built with 1 rather than 3, supplies the factory for the
        // fragment-scoped ReportVM.
        SharedFactoryProducer localFactoryProducer = new SharedFactoryProducer(1, this);
        ReportFragment$FragmentProvider fragmentProvider = new ReportFragment$FragmentProvider(this);
        KClass reportClass = Reflection.getOrCreateKotlinClass(ReportVM.class);
        // The fragment provider returns this fragment, so the store provider yields this
        // fragment's own ViewModelStore.
        reportsListViewModel = new ViewModelLazy(reportClass, new ReportFragment$StoreProvider(fragmentProvider),
                localFactoryProducer);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate so injected fields such as translations are set
        // before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onCreate(bundle);
        // On tablets no back callback is created, so backPressCallback stays null and
        // onDestroy skips it.
        if (!getResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet)) {

            // On phones the report has its own screen, so back navigates up once and unregisters itself
            final class BackHandlerCreator extends OnBackPressedCallback {
                BackHandlerCreator(boolean enabled) {
                    super(enabled);
                }

                @Override
                public final void handleOnBackPressed() {
                    NavHostFragment.findNavController(ReportFragment.this).popBackStack();
                    remove();
                }
            }
            backPressCallback = new BackHandlerCreator(true);
            // If the activity or its back dispatcher is null, the callback is created but never
            // registered; onDestroy still calls remove() on it. Registered for this fragment's
            // lifecycle, it is off while another screen (a folder list) stands over the report.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                OnBackPressedDispatcher backTarget = activity.getOnBackPressedDispatcher();
                if (backTarget != null) {
                    OnBackPressedCallback callback = backPressCallback;
                    callback.getClass();
                    // Tied to this fragment as lifecycle owner, the dispatcher also removes the
                    // callback when the lifecycle reaches DESTROYED.
                    backTarget.addCallback(this, callback);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle b) {
        // getClass() makes a null inflater fail at once.
        inflater.getClass();
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        View root = inflater.inflate(air.com.soldelin.staemme.R.layout.fragment_report, group, false);
        // id always holds the ID of the lookup in progress, so a failed lookup falls out of the
        // nested ifs to the final throw with that ID; if btn_next_page is missing, for example, id
        // is btn_next_page and the message names it.
        int id = air.com.soldelin.staemme.R.id.bottom_bar;
        if ((LinearLayout) ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.bottom_bar) != null) {
            id = air.com.soldelin.staemme.R.id.btn_folder;
            AppCompatTextView folderButton = (AppCompatTextView) ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.btn_folder);
            if (folderButton != null) {
                id = air.com.soldelin.staemme.R.id.btn_forward;
                AppCompatImageButton forwardButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.btn_forward);
                if (forwardButton != null) {
                    id = air.com.soldelin.staemme.R.id.btn_next_page;
                    AppCompatImageButton nextButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.btn_next_page);
                    if (nextButton != null) {
                        id = air.com.soldelin.staemme.R.id.btn_prev_page;
                        AppCompatImageButton prevButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.btn_prev_page);
                        if (prevButton != null) {
                            id = air.com.soldelin.staemme.R.id.btn_remove;
                            AppCompatImageButton removeButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.btn_remove);
                            if (removeButton != null) {
                                id = air.com.soldelin.staemme.R.id.layout_progress;
                                View progressView = ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.layout_progress);
                                if (progressView != null) {
                                    // The cast requires layout_progress to be a FrameLayout in the
                                    // layout file, or a ClassCastException is thrown.
                                    FrameLayout layout = (FrameLayout) progressView;
                                    ProgressViewHolder progress = new ProgressViewHolder(layout);
                                    id = air.com.soldelin.staemme.R.id.layout_report_default;
                                    View defaultView = ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.layout_report_default);
                                    if (defaultView != null) {
                                        // Views inside layout_report_default are looked up within
                                        // that sub-layout and report their own missing ID straight
                                        // away, without the outer id variable.
                                        int defaultId = air.com.soldelin.staemme.R.id.btn_back;
                                        AppCompatTextView backButton = (AppCompatTextView) ViewBindings.findChildViewById(defaultView, air.com.soldelin.staemme.R.id.btn_back);
                                        if (backButton == null) {
                                            // The message carries the resource name of the missing
                                            // view, taken from the sub-layout's resources.
                                            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(defaultView.getResources().getResourceName(defaultId)));
                                            return null;
                                        }
                                        defaultId = air.com.soldelin.staemme.R.id.btn_edit_report;
                                        MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(defaultView, air.com.soldelin.staemme.R.id.btn_edit_report);
                                        if (editButton == null) {
                                            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(defaultView.getResources().getResourceName(defaultId)));
                                            return null;
                                        }
                                        defaultId = air.com.soldelin.staemme.R.id.tv_title;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(defaultView, air.com.soldelin.staemme.R.id.tv_title);
                                        if (titleView == null) {
                                            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(defaultView.getResources().getResourceName(defaultId)));
                                            return null;
                                        }
                                        // Groups the default header's root and its three children
                                        // into one holder for the binding.
                                        ViewHolder defaultHolder = new ViewHolder((LinearLayout) defaultView, backButton, editButton, titleView);
                                        // id is not moved ahead here; the else branch below sets
                                        // it to layout_report_edit when this lookup fails.
                                        View editView = ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.layout_report_edit);
                                        if (editView != null) {
                                            int editId = air.com.soldelin.staemme.R.id.btn_edit_report_apply;
                                            MaterialButton applyButton = (MaterialButton) ViewBindings.findChildViewById(editView, air.com.soldelin.staemme.R.id.btn_edit_report_apply);
                                            if (applyButton == null) {
                                                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(editView.getResources().getResourceName(editId)));
                                                return null;
                                            }
                                            editId = air.com.soldelin.staemme.R.id.btn_edit_report_cancel;
                                            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(editView, air.com.soldelin.staemme.R.id.btn_edit_report_cancel);
                                            if (cancelButton == null) {
                                                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(editView.getResources().getResourceName(editId)));
                                                return null;
                                            }
                                            editId = air.com.soldelin.staemme.R.id.et_report_edit;
                                            AppCompatEditText text = (AppCompatEditText) ViewBindings.findChildViewById(editView, air.com.soldelin.staemme.R.id.et_report_edit);
                                            if (text == null) {
                                                CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(editView.getResources().getResourceName(editId)));
                                                return null;
                                            }
                                            // Groups the rename form's root, apply and cancel
                                            // buttons and its text field into one holder.
                                            EditViewHolder editHolder = new EditViewHolder((LinearLayout) editView, applyButton, cancelButton, text);
                                            DefaultWebView webView = (DefaultWebView) ViewBindings.findChildViewById(root, air.com.soldelin.staemme.R.id.webView);
                                            if (webView != null) {
                                                LinearLayout layout1;
                                                // The root must be a LinearLayout for this cast; the
                                                // binding keeps every looked-up view until
                                                // onDestroyView clears it.
                                                binding = new ReportBinding(layout1 = (LinearLayout) root, folderButton, forwardButton, nextButton, prevButton, removeButton, progress, defaultHolder, editHolder, webView);
                                                // The insets listener is attached to the root, built
                                                // with this fragment.
                                                InsetsListener insetsListener = new InsetsListener(2, this);
                                                ViewCompat.setOnApplyWindowInsetsListener(layout1, insetsListener);
                                                // The local variable shadows the field; the returned
                                                // root is the same view the binding was built with.
                                                ReportBinding binding = this.binding;
                                                binding.getClass();
                                                LinearLayout rootView = binding.root;
                                                rootView.getClass();
                                                return rootView;
                                            }
                                            // Reached only when the web view is missing, so the
                                            // throw after the ifs names webView.
                                            id = air.com.soldelin.staemme.R.id.webView;
                                        }
                                        else {
                                            id = air.com.soldelin.staemme.R.id.layout_report_edit;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for any missing top-level view; root.getResources() resolves the name of
        // whichever ID the chain last set.
        CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example while on the back stack, so the old views
        // are released here and the next onCreateView builds a fresh binding.
        binding = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        OnBackPressedCallback callback = backPressCallback;
        if (callback != null) {
            // remove() also covers a callback that was never registered; calling it after
            // handleOnBackPressed already removed it has no further effect.
            callback.remove();
        }
        // Cleared so the destroyed fragment holds no reference to the callback.
        this.backPressCallback = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Each use of the binding below re-reads the field and null-checks it through getClass();
        // this runs between onCreateView and onDestroyView, so the binding is set.
        view.getClass();
        ReportBinding binding = this.binding;
        binding.getClass();
        // The title serves as the translated back label; the translation manager is read through
        // getTranslations, which throws if injection has not run.
        binding.defaultLayout.title.setText(getTranslations().translate("Back"));
        binding = this.binding;
        binding.getClass();
        // 0 is View.VISIBLE and 8 is View.GONE, so the back label shows only on phones, matching
        // onCreate where only phones get a back handler.
        binding.defaultLayout.title.setVisibility(getResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet) ? 8 : 0);
        binding = this.binding;
        binding.getClass();
        ((MaterialButton)binding.editLayout.applyButton).setText(getTranslations().translate("Rename"));
        binding = this.binding;
        binding.getClass();
        // Script is turned on before the web view client is set, so pages loaded through
        // ReportWebViewClient run with JavaScript.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding = this.binding;
        binding.getClass();
        binding.webView.setWebViewClient(new ReportWebViewClient(this));
        binding = this.binding;
        binding.getClass();
        // Previous and next page buttons get listeners built with this fragment.
        binding.prevPageButton.setOnClickListener(new PrevPageClickListener(0, this));
        binding = this.binding;
        binding.getClass();
        binding.nextPageButton.setOnClickListener(new NextPageClickListener(1, this));
        binding = this.binding;
        binding.getClass();
        // The back label on the title gets its own click listener, alongside the phone back press
        // handled in onCreate.
        binding.defaultLayout.title.setOnClickListener(new BackClickListener(2, this));
        binding = this.binding;
        binding.getClass();
        binding.removeButton.setOnClickListener(new ClickDispatcher2(1, this));
        binding = this.binding;
        binding.getClass();
        binding.forwardButton.setOnClickListener(new ReportClickListener(this));
        // Read again from resources rather than stored, so the tablet check matches the one in
        // onCreate and above.
        boolean isTablet = getResources().getBoolean(air.com.soldelin.staemme.R.bool.is_tablet);
        ReportBinding binding1 = this.binding;
        if (isTablet) {
            binding1.getClass();
            // On tablets the folder button loses its text but keeps its compound drawables; on
            // phones the else branch keeps the text and removes the drawables, so each device
            // class shows only one of them.
            binding1.folderButton.setText("");
            binding = this.binding;
            binding.getClass();
            ViewGroup.LayoutParams layoutParams = binding.folderButton.getLayoutParams();
            layoutParams.getClass();
            // The cast requires the folder button's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
            // -2 is LayoutParams.WRAP_CONTENT; requestLayout below makes the changed width and
            // weight take effect.
            params.width = -2;
            params.weight = 0.17F;
            binding = this.binding;
            binding.getClass();
            binding.folderButton.requestLayout();
        } else {
            binding1.getClass();
            binding1.folderButton.setCompoundDrawables(null, null, null, null);
        }
        binding = this.binding;
        binding.getClass();
        binding.folderButton.setOnClickListener(new FolderClickListener(1, this));
        binding = this.binding;
        binding.getClass();
        // The header's edit button, and the rename form's cancel and apply buttons below, get
        // listeners built with this fragment.
        binding.defaultLayout.button.setOnClickListener(new EditClickListener(1, this));
        binding = this.binding;
        binding.getClass();
        ((MaterialButton)binding.editLayout.cancelButton).setOnClickListener(new ClickRouter(2, this));
        binding = this.binding;
        binding.getClass();
        ((MaterialButton)binding.editLayout.applyButton).setOnClickListener(new ClickDispatcher(2, this));
        // All three observers use the view lifecycle owner, so they stop at onDestroyView before
        // the binding is nulled and are added afresh on the next onViewCreated; each getter also
        // creates its view model on first use.
        this.getVillageViewModel().getStateLive().observe(this.getViewLifecycleOwner(), new MailReportListener(1, this));
        this.getReportsViewModel().stateFlow.observe(this.getViewLifecycleOwner(), new ReportsObserver(this));
        this.getReportsListViewModel().stateFlow.observe(this.getViewLifecycleOwner(), new FragmentCallback(2, this));
    }

    /**
     * The first call fetches or creates GameVM in the activity store; later calls return the
     * instance ViewModelLazy cached.
     */
    public final GameVM getVillageViewModel() {
        return (GameVM)villageViewModel.getValue();
    }

    /**
     * Fetched from this fragment's own store, so the same ReportVM comes back after the view is
     * rebuilt.
     */
    public final ReportVM getReportsListViewModel() {
        return (ReportVM)reportsListViewModel.getValue();
    }

    /**
     * Fetched from the store of the owner that ownerLambda returns.
     */
    public final ReportsViewModel getReportsViewModel() {
        return (ReportsViewModel)reportsViewModel.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException, with the name translationsManager in its
     * message, when called before injection set the field.
     */
    public final TranslationManager getTranslations() {
        TranslationManager translations = this.translations;
        if (translations == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
            throw null;
        } else {
            return translations;
        }
    }
}
