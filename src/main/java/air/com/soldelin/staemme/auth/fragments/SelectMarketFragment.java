/*
 * Shows a dialog listing markets and stores the tapped market in a view model shared through the
 * hosting activity. onCreate injects fields and sets the style, onCreateView binds the required
 * child views into a SelectMarketBinding, and onViewCreated sets texts, the background image and
 * the list before observing the model's selections. Each emitted state rebuilds the list adapter
 * through StateObserver, whose row taps reach onItemClick, which writes the choice back and
 * navigates up. The binding exists only between onCreateView and onDestroyView.
 */
package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.utils.Resource;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.WeakHashMap;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import air.com.soldelin.staemme.GameApp;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.AppContext;
import unnamed.ClassUtils;
import unnamed.DrawableRequestBuilder;
import unnamed.Errors;
import unnamed.FrescoWrapper;
import unnamed.ImageBinding;
import unnamed.ImageOptions;
import unnamed.ImageOptionsBuilder;
import unnamed.Injector;
import unnamed.LazyViewModel;
import unnamed.ListDividerDecoration;
import unnamed.MailClickListener;
import unnamed.MarketInfo;
import unnamed.MarketSelectAdapter;
import unnamed.MarketSelection;
import unnamed.NavigatorFactory;
import unnamed.SelectMarketBinding;
import unnamed.PropertyAnimator;
import unnamed.SelectMarketInsetsListener;
import unnamed.SelectMarketViewModel;
import unnamed.TranslationManager;
import unnamed.WelcomeViewBinding;
import unnamed.ViewHelper;
import unnamed.ViewTag;

public final class SelectMarketFragment extends DialogFragment implements MailClickListener {
    public TranslationManager translation;
    public AppContext apiHolder;
    public NavigatorFactory marketController;
    public SelectMarketBinding binding;

    // The view model is scoped to the hosting activity
    public final LazyViewModel<SelectMarketViewModel> viewModel = new LazyViewModel<>(
            ClassUtils.classOf(SelectMarketViewModel.class),
            () -> SelectMarketFragment.this.requireActivity().getViewModelStore(),
            new FactoryRef(1, this)
    );

    /**
     * Supplies the injected view-model factory to the activity-scoped market view model.
     */
    public static final class FactoryRef extends Lambda implements Function0 {
        public final int kind;
        public final SelectMarketFragment fragment;

        public FactoryRef(int kind, SelectMarketFragment fragment) {
            super(0);
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // Reads the field at call time, not at construction, because the view model field is
            // built before onCreate runs the injection.
            return fragment.marketController;
        }
    }

    /**
     * Fills the list with the markets of each state; a tap on a row comes back through
     * onItemClick.
     */
    public static final class StateObserver implements Observer {
        public final int kind;
        public final SelectMarketFragment fragment;

        public StateObserver(int kind, SelectMarketFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Object value) {
            SelectMarketViewModel.MarketState state = (SelectMarketViewModel.MarketState) value;
            SelectMarketBinding binding = fragment.binding;
            // Returns without change once onDestroyView has cleared the binding.
            if (binding == null) {
                return;
            }
            // A fresh adapter is built for every emitted state, so the list is fully rebound each
            // time instead of being updated item by item.
            MarketSelectAdapter adapter = new MarketSelectAdapter();
            adapter.imageLoader = GameApp.Companion.getInstance().getResourcesManager();
            adapter.items = state.selection.markets;
            adapter.clickListener = fragment;
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are in place for every
        // later lifecycle callback that reads them.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        // No title bar; the window background is also made transparent in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the dialog attaches the returned root itself.
        View view = inflater.inflate(R.layout.frg_select_market, container, false);
        // missingId tracks the lookup that failed, so the error names it: no background keeps
        // layout_auth_bg, no top bar gives layout_topbar, and no list gives rcv_select_market.
        int missingId = R.id.layout_auth_bg;
        View authBgView = ViewTag.findChildViewById(view, R.id.layout_auth_bg);
        if (authBgView != null) {
            ImageBinding background = new ImageBinding((SimpleDraweeView) authBgView);
            View topBarView = ViewTag.findChildViewById(view, R.id.layout_topbar);
            if (topBarView != null) {
                WelcomeViewBinding topBar = WelcomeViewBinding.bind(topBarView);
                RecyclerView recycler = (RecyclerView) ViewTag.findChildViewById(view, R.id.rcv_select_market);
                if (recycler != null) {
                    // list and recyclerView hold the same RecyclerView, and topView is the view
                    // that topBar wraps; onViewCreated uses list while StateObserver uses
                    // recyclerView.
                    SelectMarketBinding holder = new SelectMarketBinding();
                    holder.root = view;
                    holder.background = background;
                    holder.topBar = topBar;
                    holder.list = recycler;
                    holder.topView = topBarView;
                    holder.recyclerView = recycler;
                    this.binding = holder;

                    // Insets
                    SelectMarketInsetsListener insetsListener = new SelectMarketInsetsListener(this);
                    WeakHashMap<View, PropertyAnimator> animators = ViewHelper.viewAnimators;
                    ViewHelper.InsetsImpl.setInsetsListener(view, insetsListener);

                    return (View) binding.root;
                }
                missingId = R.id.rcv_select_market;
            } else {
                missingId = R.id.layout_topbar;
            }
        }
        // Reached only when one of the three lookups returned null; the message carries the
        // resource name of missingId.
        Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the binding does not hold the old view tree; anything that reads it
        // afterwards sees null, which StateObserver checks for.
        binding = null;
    }

    /**
     * Runs after onCreateView returned, so binding is non-null throughout this method.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        ((RecyclerView) binding.list).setClipToPadding(false);

        // Only tablets get the resize, queued to run once before the first draw so the sizes read
        // from the window apply to that draw.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            OneShotPreDrawListener.add(
                    view,
                    new MarketDialogSizer(view, this, view));
        }

        ((TextView) ((WelcomeViewBinding) binding.topBar).actionOne).setText(translation.translate("Cancel"));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionTwo).setText(translation.translate("Select version"));

        // Holds either the loaded Drawable or a Result.Failure wrapping whatever the load threw;
        // the two checks below take exactly one branch.
        Object result;
        try {
            DrawableRequestBuilder request = DrawableRequestBuilder.forResource(R.drawable.bg_login_registration);
            ImageOptionsBuilder options = ImageOptions.newBuilder();
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha,
            // which halves the memory used by the background.
            options.bitmapConfig = Bitmap.Config.RGB_565;
            request.decodeOptions = new ImageOptions(options);
            result = FrescoWrapper.toDrawable(request.build());
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        if (!(result instanceof Result.Failure)) {
            Drawable background = (Drawable) result;
            ((ImageBinding) binding.background).image.setBackground(background);
        }
        // On any failure, the background falls back to the same drawable set directly as a
        // resource.
        if (result instanceof Result.Failure) {
            ((ImageBinding) binding.background).image.setBackgroundResource(R.drawable.bg_login_registration);
        }

        ((TextView) ((WelcomeViewBinding) binding.topBar).actionOne).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        ((RecyclerView) binding.list).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) binding.list).addItemDecoration(new ListDividerDecoration(getContext()));

        // Tied to the view lifecycle, so updates stop at onDestroyView; each emission replaces the
        // adapter through StateObserver.
        viewModel.getValue().selections.observe(getViewLifecycleOwner(), new StateObserver(1, this));
    }

    /**
     * Receives the MarketInfo of the tapped row, stores it in the shared model, then closes the
     * dialog.
     */
    @Override
    public void onItemClick(int requestCode, Object result) {
        MarketInfo response = (MarketInfo) result;
        SelectMarketViewModel model = viewModel.getValue();
        SelectMarketViewModel.MarketState state = model.state;
        Resource resource = Resource.Companion.success(response);
        MarketSelection selection = state.selection;
        // Builds a new MarketState that keeps the current market selection and pairs it with the
        // success resource for the tapped market.
        model.setState(new SelectMarketViewModel.MarketState(selection, resource));
        // Closes this dialog only after the choice is stored in the activity-scoped model.
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent window background, only the layout's own drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar visible while the dialog is shown.
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        return dialog;
    }
}
