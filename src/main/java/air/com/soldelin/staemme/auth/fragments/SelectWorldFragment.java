/*
 * Shows a dialog listing worlds through an adapter owned by a WorldsController, backed by a view
 * model built from this fragment's arguments. onCreate injects fields, sets the style and creates
 * the controller with a navigation handler. onCreateView binds the background, progress overlay,
 * top bar and list. onViewCreated loads the background, hands apiHolder to the view model, sets
 * texts and the list, then observes the model's state through ResultDispatcher. onDestroyView
 * detaches the adapter and drops the binding.
 */
package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.adapters.selectworld.WorldsController;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.WeakHashMap;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.facebook.AccessToken;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.AccountWorldsViewModel;
import unnamed.AppContext;
import unnamed.ClassUtils;
import unnamed.DrawableRequestBuilder;
import unnamed.Errors;
import unnamed.FrescoWrapper;
import unnamed.ImageOptions;
import unnamed.ImageOptionsBuilder;
import unnamed.ImageBinding;
import unnamed.ImageFetcher;
import unnamed.Injector;
import unnamed.LazyViewModel;
import unnamed.ListDividerDecoration;
import unnamed.NavigationActionHandler;
import unnamed.NavigationClickListener;
import unnamed.Preferences;
import unnamed.ProgressBinding;
import unnamed.PropertyAnimator;
import unnamed.ResultDispatcher;
import unnamed.SelectWorldInsetsListener;
import unnamed.TranslationManager;
import unnamed.ViewHelper;
import unnamed.ViewTag;
import unnamed.WorldListBinding;
import unnamed.WorldTopBarBinding;

public final class SelectWorldFragment extends DialogFragment {
    public WorldListBinding binding;
    public AppContext apiHolder;
    public TranslationManager translation;
    public Preferences preferences;
    /**
     * Created once in onCreate and kept across view recreation, so the same adapter is attached to
     * each new RecyclerView.
     */
    public WorldsController worldsController;

    // The view model is scoped to this fragment
    public final LazyViewModel<AccountWorldsViewModel> viewModel = new LazyViewModel<>(
            ClassUtils.classOf(AccountWorldsViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)),
            new FactoryDelegate(3, this)
    );

    /**
     * Builds the world list's view model from this screen's arguments (the signed-in "account").
     */
    public static final class FactoryDelegate extends Lambda implements Function0 {
        public final int kind;
        public final SelectWorldFragment fragment;

        public FactoryDelegate(int kind, SelectWorldFragment fragment) {
            super(0);
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // The fragment serves as the saved-state owner and its arguments become default
            // values, so the view model can read both restored state and arguments.
            return new SavedStateViewModelFactory(fragment.requireActivity().getApplication(), fragment, fragment.getArguments());
        }
    }

    public TranslationManager getTranslation() {
        return translation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the controller below is built, since the
        // controller needs the injected translation.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);

        // The handler is given this fragment, so list actions are routed back through it.
        worldsController = new WorldsController(getTranslation(), new NavigationActionHandler(1, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.frg_select_world, container, false);
        // missingId is advanced before each lookup, so the error names the first missing view; for
        // example, a layout without the progress view reports layout_auth_progress.
        int missingId = R.id.layout_auth_bg;
        View authBgView = ViewTag.findChildViewById(view, R.id.layout_auth_bg);
        if (authBgView != null) {
            ImageBinding background = new ImageBinding((SimpleDraweeView) authBgView);
            missingId = R.id.layout_auth_progress;
            View progressView = ViewTag.findChildViewById(view, R.id.layout_auth_progress);
            if (progressView != null) {
                RelativeLayout progressLayout = (RelativeLayout) progressView;
                // The same RelativeLayout is passed for both constructor arguments.
                ProgressBinding progress = new ProgressBinding(progressLayout, progressLayout);
                missingId = R.id.layout_topbar;
                View topBarView = ViewTag.findChildViewById(view, R.id.layout_topbar);
                if (topBarView != null) {
                    WorldTopBarBinding topBar = WorldTopBarBinding.bind(topBarView);
                    missingId = R.id.rcv_select_world;
                    RecyclerView recyclerView = (RecyclerView) ViewTag.findChildViewById(view, R.id.rcv_select_world);
                    if (recyclerView != null) {
                        this.binding = new WorldListBinding(view, background, progress, topBar, recyclerView);

                        // Insets
                        SelectWorldInsetsListener insetsListener = new SelectWorldInsetsListener(this);
                        WeakHashMap<View, PropertyAnimator> animators = ViewHelper.viewAnimators;
                        ViewHelper.InsetsImpl.setInsetsListener(view, insetsListener);

                        return binding.root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name held in
        // missingId.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WorldListBinding binding = this.binding;
        // binding is non-null here because onCreateView either set it or threw. Detaching the
        // adapter keeps the controller's adapter, which outlives this view, from staying attached
        // to the destroyed RecyclerView.
        binding.recyclerView.setAdapter(null);
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Holds either the decoded Drawable or a Result.Failure with the thrown error, so exactly
        // one of the two branches below runs.
        Object result;
        try {
            DrawableRequestBuilder request = DrawableRequestBuilder.forResource(R.drawable.bg_login_registration);
            ImageOptionsBuilder options = ImageOptions.newBuilder();
            // RGB_565 has no alpha and uses half the memory of ARGB_8888 for this full-screen
            // image.
            options.bitmapConfig = Bitmap.Config.RGB_565;
            request.decodeOptions = new ImageOptions(options);
            result = FrescoWrapper.toDrawable(request.build());
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        if (!(result instanceof Result.Failure)) {
            Drawable background = (Drawable) result;
            binding.authBackground.image.setBackground(background);
        }
        if (result instanceof Result.Failure) {
            // On any load failure, the same drawable is set directly as a resource instead.
            binding.authBackground.image.setBackgroundResource(R.drawable.bg_login_registration);
        }

        AccountWorldsViewModel worlds = viewModel.getValue();
        // Realizes the lazy view model and gives it the injected apiHolder each time a view is
        // created.
        worlds.apiHolder = apiHolder;

        // Tablets only; the resize runs once, just before the first draw.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            OneShotPreDrawListener.add(
                    view,
                    new WorldDialogSizer(view, this, view));
        }

        // With an active Facebook access token, the action text is the translated "Logout";
        // otherwise it is the second element of the stored market pair.
        kotlin.Pair selection = preferences.getMarket();
        binding.topBar.actionText.setText(
                AccessToken.isCurrentAccessTokenActive() ? getTranslation().translate(
                        "Logout") : (CharSequence) selection.getSecond());

        // Keeps the current typeface family and only adds bold.
        binding.topBar.titleText.setTypeface(binding.topBar.titleText.getTypeface(), Typeface.BOLD);
        binding.topBar.titleText.setText(getTranslation().translate("Select world"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
        // worldsController is set in onCreate, so in normal order the controller's adapter is
        // attached here.
        binding.recyclerView.setAdapter(worldsController != null ? worldsController.getAdapter() : null);

        binding.topBar.backButton.setOnClickListener(new NavigationClickListener(3, this));

        // ResultDispatcher receives every state change until the view lifecycle ends.
        viewModel.getValue().state.observe(getViewLifecycleOwner(), new ResultDispatcher(3, this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar visible above the dialog.
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        return dialog;
    }
}
