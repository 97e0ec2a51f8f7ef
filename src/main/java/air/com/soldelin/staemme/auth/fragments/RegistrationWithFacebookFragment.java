package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.WeakHashMap;

import unnamed.AbstractLambda;
import unnamed.AuthBackgroundBinding;
import unnamed.BaseFragment;
import unnamed.CharMath;
import unnamed.ClassUtils;
import unnamed.ClickListener;
import unnamed.CollectionErrors;
import unnamed.DecodeOptions;
import unnamed.DecodeOptionsBuilder;
import unnamed.ExceptionHelper;
import unnamed.FacebookLoginBinding;
import unnamed.Function0;
import unnamed.ImageFetcher;
import unnamed.Injector;
import unnamed.InsetsHandler;
import unnamed.NavigatorFactory;
import unnamed.ObserverAdapter;
import unnamed.Outcome;
import unnamed.ProgressBinding;
import unnamed.RegistrationViewModel;
import unnamed.ResourceRequestBuilder;
import unnamed.TopbarBinding;
import unnamed.TranslationManager;
import unnamed.UnitValue;
import unnamed.ViewBinder;
import unnamed.ViewClickListener;
import unnamed.ViewCompatHolder;
import unnamed.ViewErrors;
import unnamed.ViewHelper;
import unnamed.ViewModelFactoryProvider;
import unnamed.ViewModelLazy;
import unnamed.ViewPoster;
import unnamed.ViewTag;

/**
 * Registration dialog with a username field. binding is set only between a successful onCreateView
 * and onDestroyView.
 */
public final class RegistrationWithFacebookFragment extends BaseFragment {
    public FacebookLoginBinding binding;
    public final ViewModelLazy viewModel$delegate;
    public NavigatorFactory viewModelFactory;

    public TranslationManager translation;

    public RegistrationWithFacebookFragment() {
        super();
        this.viewModel$delegate = new ViewModelLazy(
                ClassUtils.kotlinClass(RegistrationViewModel.class),
                new ViewModelStoreProvider(
                        new FragmentProvider(this)
                ),
                new ViewModelFactoryProvider(1, this)
        );
    }

    /**
     * Never returns null. If translation was not injected, CharMath.fail runs, and throw null
     * ensures the method still cannot complete normally.
     */
    public final TranslationManager getTranslation() {
        TranslationManager translationManager = this.translation;
        if (translationManager != null) {
            return translationManager;
        }
        CharMath.fail("translation");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set for every
        // later callback.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.DialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_login_with_facebook, container, false);
        // id always holds the view currently being looked up, so the error below names the first
        // missing view in lookup order.
        int id = R.id.edt_user_name;
        EditText edtUserName = (EditText) ViewBinder.findChildViewById(view, R.id.edt_user_name);
        if (edtUserName != null) {
            id = R.id.layout_auth_bg;
            View backgroundView = ViewBinder.findChildViewById(view, R.id.layout_auth_bg);
            if (backgroundView != null) {
                SimpleDraweeView draweeView = (SimpleDraweeView) backgroundView;
                AuthBackgroundBinding authBackground = new AuthBackgroundBinding(draweeView);
                id = R.id.layout_auth_progress;
                View progressView = ViewBinder.findChildViewById(view, R.id.layout_auth_progress);
                if (progressView != null) {
                    RelativeLayout progressLayout = (RelativeLayout) progressView;
                    ProgressBinding progress = new ProgressBinding(progressLayout, progressLayout);
                    id = R.id.layout_topbar;
                    View topbarView = ViewBinder.findChildViewById(view, R.id.layout_topbar);
                    if (topbarView != null) {
                        TopbarBinding topbar = TopbarBinding.bind(topbarView);
                        id = R.id.ll_user_data_container;
                        // The container is only checked for presence and is not kept in the
                        // binding.
                        if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.ll_user_data_container) != null) {
                            id = R.id.tv_user_name;
                            TextView tvUserName = (TextView) ViewBinder.findChildViewById(view, R.id.tv_user_name);
                            if (tvUserName != null) {
                                this.binding = new FacebookLoginBinding(view, edtUserName, authBackground, progress,
                                        topbar, tvUserName);
                                InsetsHandler insetsHandler = new InsetsHandler();
                                WeakHashMap<View, ViewTag> viewPropertyMap = ViewCompatHolder.viewPropertyMap;
                                // The insets listener is attached to the inflated root view.
                                ViewCompatHolder.impl.setInsetsListener(view, insetsHandler);
                                return this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required children is missing.
        ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View view = this.rootView;
        if (view != null) {
            ViewHelper.unbind(view);
        }
        // Dropped so the fragment holds no views after destruction. Code running before the next
        // onCreateView must expect null.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Object result;
        try {
            ResourceRequestBuilder requestBuilder = ResourceRequestBuilder.forResource(R.drawable.bg_login_registration);
            DecodeOptionsBuilder optionsBuilder = DecodeOptions.newBuilder();
            // RGB_565 uses 2 bytes per pixel and no alpha, half of ARGB_8888. A 1080x1920
            // background takes about 4.1 MB instead of 8.3 MB.
            optionsBuilder.bitmapConfig = Bitmap.Config.RGB_565;
            requestBuilder.decodeOptions = new DecodeOptions(optionsBuilder);
            // result ends up either the fetched Drawable or an Outcome.Failure, and the cast below
            // relies on that.
            result = ImageFetcher.fetch(requestBuilder.build());
        } catch (Throwable th) {
            result = new Outcome.Failure(th);
        }
        if (!(result instanceof Outcome.Failure)) {
            Drawable drawable = (Drawable) result;
            FacebookLoginBinding loginBinding = this.binding;
            if (loginBinding != null) {
                loginBinding.authBackground.view.setBackground(drawable);
            }
        }
        // Fall back to the plain resource if the decoded image could not be loaded
        if (Outcome.exceptionOrNull(result) != null) {
            // Any error from the fallback is swallowed, so the rest of the setup still runs
            // without a background.
            try {
                FacebookLoginBinding loginBinding = this.binding;
                if (loginBinding != null) {
                    loginBinding.authBackground.view.setBackgroundResource(R.drawable.bg_login_registration);
                    UnitValue unit = UnitValue.INSTANCE;
                }
            } catch (Throwable ignored) {
            }
        }
        if (getResources().getBoolean(R.bool.is_tablet)) {
            // Posted so the sizer runs after layout, when the dialog's decor view has real
            // dimensions. Before that, getWidth and getHeight return 0.
            ViewPoster.post(view, new LayoutSizer(view, this, view));
        }
        ((TextView) this.binding.topbar.actionOne).setText(getTranslation().translate("Cancel"));
        ((TextView) this.binding.topbar.actionTwo).setText(getTranslation().translate("Creating account..."));
        ((TextView) this.binding.topbar.actionThree).setText(getTranslation().translate("Done"));
        ((TextView) this.binding.topbar.actionOne).setOnClickListener(new ClickListener(6, this));
        ((TextView) this.binding.topbar.actionThree).setOnClickListener(new ViewClickListener(2, this));
        ((RegistrationViewModel) this.viewModel$delegate.getValue()).stateLive
                .observe(getViewLifecycleOwner(), new ObserverAdapter(1, this));
        this.binding.tvUserName.setText(getTranslation().translate("Username:"));
        this.binding.edtUserName.setHint(getTranslation().translate("Enter username..."));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so the window adds no background of its own around
            // the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = onCreateDialog.getWindow();
        if (window2 != null) {
            window2.addFlags(2048);
        }
        return onCreateDialog;
    }

    /** Stretches the root to the dialog window and sizes its first child to 70% of it. */
    public static final class LayoutSizer implements Runnable {
        public final View anchorView;
        public final RegistrationWithFacebookFragment fragment;
        public final View targetView;

        public LayoutSizer(View anchorView, RegistrationWithFacebookFragment fragment, View targetView) {
            this.anchorView = anchorView;
            this.fragment = fragment;
            this.targetView = targetView;
        }

        @Override
        public final void run() {
            // A missing dialog, window or decor view makes the whole run a no-op.
            Dialog dialog = this.fragment.dialog;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        View view = this.targetView;
                        view.getLayoutParams().width = decorView.getWidth();
                        view.getLayoutParams().height = decorView.getHeight();
                        // The target must be a ViewGroup, or this cast throws.
                        ViewGroup group = (ViewGroup) view;
                        if (group.getChildCount() > 0) {
                            View child = group.getChildAt(0);
                            if (child != null) {
                                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                                // With a 1200x800 decor view, the first child becomes 840x560. The
                                // int cast truncates any fraction.
                                layoutParams.width = (int) (decorView.getWidth() * 0.7);
                                layoutParams.height = (int) (decorView.getHeight() * 0.7);
                                group.requestLayout();
                                return;
                            }
                            ViewErrors.childNotFound();
                            return;
                        }
                        // Reached when the target has no children at all.
                        CollectionErrors.noSuchElement("Sequence is empty.");
                    }
                }
            }
        }
    }

    /**
     * Supplies this fragment as the owner whose store holds the view model.
     */
    public static final class FragmentProvider extends AbstractLambda implements Function0 {
        public final RegistrationWithFacebookFragment fragment;

        public FragmentProvider(RegistrationWithFacebookFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }

    /**
     * Scopes RegistrationViewModel to this fragment's own store rather than the activity's.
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
}
