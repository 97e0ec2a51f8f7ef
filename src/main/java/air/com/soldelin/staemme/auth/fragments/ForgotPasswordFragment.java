/*
 * Shows an account recovery dialog with an email field for finding an account and a user name
 * field for resetting a password, and passes either entry, trimmed and only if non-empty, to a
 * view model that runs the request in a coroutine. Injection in onCreate supplies the translator
 * and the view model factory. onCreateView then builds the binding from the inflated layout, and
 * onViewCreated loads the background, sets translated texts, wires the buttons and observes the
 * view model's state. The binding is shared with the click listeners and layout helpers and is set
 * only between onCreateView and onDestroyView.
 */
package air.com.soldelin.staemme.auth.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.facebook.drawee.view.SimpleDraweeView;

import air.com.soldelin.staemme.R;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.BaseDialogFragment;
import unnamed.CharMath;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import unnamed.DecodeOptions;
import unnamed.DecodeOptionsBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.Failures;
import unnamed.ForgotPasswordBinding;
import unnamed.FragmentStateObserver;
import unnamed.ImageBinding;
import unnamed.ImageLoader;
import unnamed.ImageRequestConfig;
import unnamed.Injector;
import unnamed.LazyViewModel;
import unnamed.NavigatorFactory;
import unnamed.PlatformSetup;
import unnamed.ProgressBinding;
import unnamed.RecoveryCoroutine;
import unnamed.ResourceStateViewModel;
import unnamed.Result2;
import unnamed.TabletLayoutHelper;
import unnamed.TranslationManager;
import unnamed.WelcomeViewBinding;
import unnamed.ViewBinder;

public final class ForgotPasswordFragment extends BaseDialogFragment {
    /**
     * Set by injection in onCreate; read through getTranslation, which throws if it is still
     * unset.
     */
    public TranslationManager translation;
    /**
     * Non-null only from the end of a successful onCreateView until onDestroyView clears it, so
     * listeners that read it must only run while the view exists.
     */
    public ForgotPasswordBinding binding;

    /**
     * Set by injection and returned by LazyProviderFactory when the view model is first created.
     */
    public NavigatorFactory viewModelFactory;
    /**
     * Resolved on the first getValue call, which must come after onCreate has injected the
     * factory.
     */
    public final LazyViewModel viewModel;

    /**
     * Only wires producers here: the fragment itself gives the owner for the view model store and
     * LazyProviderFactory gives the factory, so nothing is created until first access.
     */
    public ForgotPasswordFragment() {
        LazyProviderFactory factoryProducer = new LazyProviderFactory(0, this);
        FragmentHolder ownerProducer = new FragmentHolder(this);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ResourceStateViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerProducer);
        viewModel = new LazyViewModel<>(viewModelClass, storeProducer, factoryProducer);
    }

    public final TranslationManager getTranslation() {
        TranslationManager translationManager = this.translation;
        if (translationManager != null) {
            return translationManager;
        }
        CharMath.throwUninitialized("translation");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's creation logic runs.
        Injector.inject(this);
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog gets no title bar, with the
        // app's dialog theme.
        setStyle(1, R.style.DialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View frgForgotPassword = getLayoutInflater().inflate(R.layout.frg_forgot_password, viewGroup, false);
        // Holds the ID being looked up, so if a lookup fails, the message at the end names that
        // first missing view.
        int i = R.id.btn_frg_psw_find_account;
        AppCompatButton btnFrgPswFindAccount = (AppCompatButton) ViewBinder.findChildViewById(frgForgotPassword, R.id.btn_frg_psw_find_account);
        if (btnFrgPswFindAccount != null) {
            i = R.id.btn_frg_psw_reset_password;
            AppCompatButton btnFrgPswResetPassword = (AppCompatButton) ViewBinder.findChildViewById(frgForgotPassword, R.id.btn_frg_psw_reset_password);
            if (btnFrgPswResetPassword != null) {
                i = R.id.edt_user_email;
                EditText edtUserEmail = (EditText) ViewBinder.findChildViewById(frgForgotPassword, R.id.edt_user_email);
                if (edtUserEmail != null) {
                    i = R.id.edt_user_name;
                    AppCompatEditText edtUserName = (AppCompatEditText) ViewBinder.findChildViewById(frgForgotPassword, R.id.edt_user_name);
                    if (edtUserName != null) {
                        // The background view is optional in some layouts.
                        View layoutBg = ViewBinder.findChildViewById(frgForgotPassword, R.id.layout_bg);
                        // A missing background view leaves this null instead of failing, and the
                        // background code in onViewCreated checks for null before using it.
                        ImageBinding backgroundBind = null;
                        if (layoutBg != null) {
                            SimpleDraweeView root = (SimpleDraweeView) layoutBg;
                            backgroundBind = new ImageBinding(root);
                        }
                        i = R.id.layout_progress;
                        View layoutProgress = ViewBinder.findChildViewById(frgForgotPassword, R.id.layout_progress);
                        if (layoutProgress != null) {
                            RelativeLayout root2 = (RelativeLayout) layoutProgress;
                            // The progress layout is both the root and the only view of its
                            // binding, so the same RelativeLayout is passed twice.
                            ProgressBinding layoutProgressBinding = new ProgressBinding(root2, root2);
                            i = R.id.layout_topbar;
                            View layoutTopbar = ViewBinder.findChildViewById(frgForgotPassword, R.id.layout_topbar);
                            if (layoutTopbar != null) {
                                WelcomeViewBinding topbarBinding = WelcomeViewBinding.bind(layoutTopbar);
                                i = R.id.ll_email_container;
                                LinearLayout llEmailContainer = (LinearLayout) ViewBinder.findChildViewById(frgForgotPassword, R.id.ll_email_container);
                                if (llEmailContainer != null) {
                                    i = R.id.ll_user_data_email;
                                    LinearLayout llUserDataEmail = (LinearLayout) ViewBinder.findChildViewById(frgForgotPassword, R.id.ll_user_data_email);
                                    if (llUserDataEmail != null) {
                                        i = R.id.ll_user_name_container;
                                        LinearLayout llUserNameContainer = (LinearLayout) ViewBinder.findChildViewById(frgForgotPassword, R.id.ll_user_name_container);
                                        if (llUserNameContainer != null) {
                                            i = R.id.tv_password_label;
                                            TextView tvPasswordLabel = (TextView) ViewBinder.findChildViewById(frgForgotPassword, R.id.tv_password_label);
                                            if (tvPasswordLabel != null) {
                                                i = R.id.tv_user_email;
                                                TextView tvUserEmail = (TextView) ViewBinder.findChildViewById(frgForgotPassword, R.id.tv_user_email);
                                                if (tvUserEmail != null) {
                                                    i = R.id.tv_user_name;
                                                    TextView tvUserName = (TextView) ViewBinder.findChildViewById(frgForgotPassword, R.id.tv_user_name);
                                                    if (tvUserName != null) {
                                                        i = R.id.tv_user_name_label;
                                                        TextView tvUserNameLabel = (TextView) ViewBinder.findChildViewById(frgForgotPassword, R.id.tv_user_name_label);
                                                        if (tvUserNameLabel != null) {
                                                            // The binding is built only once every required view
                                                            // has been found; it is also what the method returns
                                                            // as the fragment's view.
                                                            this.binding = new ForgotPasswordBinding(frgForgotPassword, btnFrgPswFindAccount, btnFrgPswResetPassword, edtUserEmail, edtUserName, backgroundBind, layoutProgressBinding, topbarBinding, tvPasswordLabel, tvUserEmail, tvUserName, tvUserNameLabel);
                                                            // Window insets on the root are handled by a
                                                            // PlatformSetup listener.
                                                            ViewCompat.setOnApplyWindowInsetsListener(frgForgotPassword, new PlatformSetup());
                                                            return this.binding.rootView;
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
                }
            }
        }

        // Reached only when a required lookup returned null; getResourceName turns the stored ID
        // into its resource name for the message.
        Failures.fail("Missing required view with ID: ".concat(frgForgotPassword.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Focus is cleared while the views are still reachable, then the binding is dropped so the
        // fragment does not hold the destroyed view tree.
        this.binding.rootView.clearFocus();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Object result;
        try {
            ImageRequestConfig request = ImageRequestConfig.forResource(R.drawable.bg_login_registration);
            DecodeOptionsBuilder decodeOptionsBuilder = DecodeOptions.newBuilder();
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha, halving
            // the memory of this full-screen background.
            decodeOptionsBuilder.bitmapConfig = Bitmap.Config.RGB_565;
            request.decodeOptions = new DecodeOptions(decodeOptionsBuilder);
            // Any throwable from building or loading the request is caught and kept as a
            // Result2.Failure, so a failed decode never escapes this method.
            result = ImageLoader.load(request.build());
        } catch (Throwable throwable) {
            result = new Result2.Failure(throwable);
        }
        // On success the result is the drawable itself; the binding and the optional background
        // view are both checked for null before use.
        if (!(result instanceof Result2.Failure)) {
            Drawable drawable = (Drawable) result;
            ForgotPasswordBinding currentBinding = this.binding;
            if (currentBinding != null) {
                ImageBinding bg = currentBinding.layoutBg;
                if (bg != null) {
                    bg.image.setBackground(drawable);
                }
            }
        }

        // Fall back to the plain resource when the decoded background could not be loaded.
        if (Result2.exceptionOrNull(result) != null) {
            ForgotPasswordBinding currentBinding = this.binding;
            if (currentBinding != null) {
                ImageBinding bg = currentBinding.layoutBg;
                if (bg != null) {
                    bg.image.setBackgroundResource(R.drawable.bg_login_registration);
                }
            }
        }

        // Posting defers the resize until after layout, when the dialog's decor view has real
        // width and height for TabletLayoutResizer to read.
        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            TabletLayoutHelper.post(view, new TabletLayoutResizer(view, this, view));
        }

        ((TextView) this.binding.layoutTopbar.actionOne).setText(getTranslation().translate("Back"));
        ((TextView) this.binding.layoutTopbar.actionTwo).setText(getTranslation().translate("Account recovery"));

        // The two section labels are widened to the larger of their widths after the first layout;
        // for example, widths 120 and 180 both become 180.
        ViewGroup rootGroup = (ViewGroup) this.binding.rootView;
        View[] labels = new View[]{this.binding.tvUserNameLabel, this.binding.tvPasswordLabel};
        rootGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(rootGroup, labels));

        ((TextView) this.binding.layoutTopbar.actionOne).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        // Both buttons share one onClick; the kind picks the field: 1 reads the email and 3 reads
        // the user name.
        this.binding.btnFrgPswFindAccount.setOnClickListener(new SecondActionClickListener(1, this));
        this.binding.btnFrgPswResetPassword.setOnClickListener(new ThirdActionClickListener(3, this));

        // All visible texts pass through the translator. The state observer that follows is tied
        // to the view lifecycle owner, so its updates stop when the view is destroyed.
        this.binding.tvUserNameLabel.setText(getTranslation().translate("Recover username"));
        this.binding.tvUserEmail.setText(getTranslation().translate("Email:"));
        this.binding.edtUserEmail.setHint(getTranslation().translate("Enter email..."));
        this.binding.btnFrgPswFindAccount.setText(getTranslation().translate("Find account"));
        this.binding.tvPasswordLabel.setText(getTranslation().translate("Recover password"));
        this.binding.tvUserName.setText(getTranslation().translate("Username:"));
        this.binding.edtUserName.setHint(getTranslation().translate("Enter username..."));
        this.binding.btnFrgPswResetPassword.setText(getTranslation().translate("Reset password"));
        ((ResourceStateViewModel) this.viewModel.getValue()).state.observe(this.getViewLifecycleOwner(), new FragmentStateObserver(0, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The base dialog is reused; only its window background is changed.
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so the layout's own background and edges show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }

    /**
     * Supplies the injected view-model factory to the recovery view model.
     */
    public static final class LazyProviderFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        /**
         * Stored from the constructor; invoke returns the same factory whatever its value.
         */
        public final int kind;
        public final ForgotPasswordFragment fragment;

        public LazyProviderFactory(int kind, ForgotPasswordFragment fragment) {
            super(0);
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // Runs when the lazy view model is first resolved; if injection has not yet set the
            // factory, it throws an uninitialized-property exception naming it.
            NavigatorFactory factory = fragment.viewModelFactory;
            if (factory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                throw null;
            }
            return factory;
        }
    }

    /**
     * Gives the section labels one width, the widest one's; once.
     */
    public static final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final View container;
        public final View[] labels;

        public ViewLayoutListener(View container, View[] labels) {
            this.container = container;
            this.labels = labels;
        }

        @Override
        public final void onGlobalLayout() {
            // Removed before anything else, because the requestLayout calls below start a new
            // layout pass that would otherwise run this listener again.
            this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int width = 0;
            for (View label : this.labels) {
                // Starting from 0, this keeps the widest measured label.
                width = Math.max(width, label.getWidth());
            }
            for (View label : this.labels) {
                // Writing the width into the existing layout params has no effect until
                // requestLayout asks for a new measure pass.
                label.getLayoutParams().width = width;
                label.requestLayout();
            }
        }
    }

    /**
     * "Find account" (kind 1, by email) and "Reset password" (kind 3, by user name) ask the master
     * server for a recovery mail; an empty field does nothing.
     */
    public static class SecondActionClickListener implements View.OnClickListener {
        public final int kind;
        public final ForgotPasswordFragment fragment;

        public SecondActionClickListener(int kind, ForgotPasswordFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // The kind alone chooses the source field; any kind other than 1 reads the user name.
            CharSequence text = this.kind == 1 ? fragment.binding.edtUserEmail.getText() : fragment.binding.edtUserName.getText();
            // Surrounding whitespace is dropped, so "  name " is sent as "name".
            String identifier = StringsKt.trim((CharSequence) String.valueOf(text)).toString();
            // An empty or whitespace-only field returns here without touching the view model or
            // starting a request.
            if (identifier.isEmpty()) {
                return;
            }
            ResourceStateViewModel viewModel = (ResourceStateViewModel) fragment.viewModel.getValue();
            // The coroutine runs in the view model's scope, so it keeps running through view
            // recreation and ends only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RecoveryCoroutine(viewModel, identifier, null));
        }
    }

    /**
     * Adds no behavior; it is built with kind 3, so onClick reads the user name field.
     */
    public static final class ThirdActionClickListener extends SecondActionClickListener {
        public ThirdActionClickListener(int kind, ForgotPasswordFragment fragment) {
            super(kind, fragment);
        }
    }
}
