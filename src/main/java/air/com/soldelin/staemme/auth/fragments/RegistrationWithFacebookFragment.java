/*
 * Shows a dialog that asks a user who arrived with a Facebook email for a game user name, then
 * registers that name. onCreateView binds the inflated layout into a FacebookLoginBinding, and
 * onDestroyView drops it, so binding is non-null only between those two callbacks. onViewCreated
 * loads the background, sets the translated texts and wires the Cancel and Done actions. Done
 * (ViewClickListener) launches the registration coroutine on the fragment-scoped
 * FbRegisterViewModel. ObserverAdapter watches that view model's stateLive to show progress, show
 * an error dialog, or move to world selection with the new account.
 */
package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;

import android.app.AlertDialog;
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

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import java.util.WeakHashMap;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.utils.Resource;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AbstractLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.CharMath;
import unnamed.Outcome;
import unnamed.CollectionErrors;
import unnamed.DecodeOptions;
import unnamed.DecodeOptionsBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.ExceptionHelper;
import unnamed.FacebookLoginBinding;
import unnamed.FbRegisterFlow;
import unnamed.FbRegisterViewModel;
import unnamed.ImageBinding;
import unnamed.ImageFetcher;
import unnamed.Injector;
import unnamed.NavigatorFactory;
import unnamed.PlatformSetup;
import unnamed.ProgressBinding;
import unnamed.ResourceRequestBuilder;
import unnamed.TranslationManager;
import unnamed.WelcomeViewBinding;
import unnamed.ViewBinder;
import unnamed.ViewCompatHolder;
import unnamed.ViewErrors;
import unnamed.ViewTag;

public final class RegistrationWithFacebookFragment extends DialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone
     * checks it for null first.
     */
    public FacebookLoginBinding binding;
    /**
     * Creates FbRegisterViewModel on the first getValue call, in this fragment's own store, using
     * viewModelFactory as it is at that moment; the first access here is in onViewCreated.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Read lazily by the view model delegate and never in the constructor, since this field is
     * still null while the fragment is being constructed.
     */
    public NavigatorFactory viewModelFactory;

    public TranslationManager translation;

    public RegistrationWithFacebookFragment() {
        super();
        this.viewModel$delegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(FbRegisterViewModel.class),
                new ViewModelStoreProvider(
                        new FragmentProvider(this)
                ),
                () -> viewModelFactory
        );
    }

    /**
     * Returns the translation manager held in the field; an unset field goes to CharMath.fail
     * instead of being returned as null.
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
        // Injection runs before super.onCreate, so whatever it assigns on this fragment is in
        // place before any later callback reads translation or viewModelFactory.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog created after it is called, and onCreateDialog runs after
        // onCreate, so the style is set here.
        setStyle(1, R.style.DialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_login_with_facebook, container, false);
        // id always holds the resource currently being looked up, so a failed lookup falls through
        // with id naming that view; for example, a layout without tv_user_name arrives at the
        // error with id equal to R.id.tv_user_name.
        int id = R.id.edt_user_name;
        EditText edtUserName = (EditText) ViewBinder.findChildViewById(view, R.id.edt_user_name);
        if (edtUserName != null) {
            id = R.id.layout_auth_bg;
            View backgroundView = ViewBinder.findChildViewById(view, R.id.layout_auth_bg);
            if (backgroundView != null) {
                // The background view is used directly as a SimpleDraweeView, so the layout must
                // declare it as one.
                SimpleDraweeView draweeView = (SimpleDraweeView) backgroundView;
                ImageBinding authBackground = new ImageBinding(draweeView);
                id = R.id.layout_auth_progress;
                View progressView = ViewBinder.findChildViewById(view, R.id.layout_auth_progress);
                if (progressView != null) {
                    RelativeLayout progressLayout = (RelativeLayout) progressView;
                    // ProgressBinding receives the same RelativeLayout for both arguments; its
                    // root is what ObserverAdapter shows and hides.
                    ProgressBinding progress = new ProgressBinding(progressLayout, progressLayout);
                    id = R.id.layout_topbar;
                    View topbarView = ViewBinder.findChildViewById(view, R.id.layout_topbar);
                    if (topbarView != null) {
                        WelcomeViewBinding topbar = WelcomeViewBinding.bind(topbarView);
                        id = R.id.ll_user_data_container;
                        // The user data container is only checked for presence and is not kept in
                        // the binding.
                        if ((LinearLayout) ViewBinder.findChildViewById(view, R.id.ll_user_data_container) != null) {
                            id = R.id.tv_user_name;
                            TextView tvUserName = (TextView) ViewBinder.findChildViewById(view, R.id.tv_user_name);
                            if (tvUserName != null) {
                                this.binding = new FacebookLoginBinding(view, edtUserName, authBackground, progress,
                                        topbar, tvUserName);
                                // Insets for the whole root are handled by a PlatformSetup
                                // listener registered through ViewCompatHolder.impl.
                                PlatformSetup insetsHandler = new PlatformSetup();
                                WeakHashMap<View, ViewTag> viewPropertyMap = ViewCompatHolder.viewPropertyMap;
                                ViewCompatHolder.impl.setInsetsListener(view, insetsHandler);
                                return this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent; the message appends the resource name of
        // id.
        ExceptionHelper.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            // Focus is cleared, for example from the user name field, before the binding that
            // references these views is released.
            view.clearFocus();
        }
        // After this, the observer's null check skips its view updates.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Object result;
        try {
            // Decodes with RGB_565, two bytes per pixel and no alpha, which is half the memory of
            // ARGB_8888.
            ResourceRequestBuilder requestBuilder = ResourceRequestBuilder.forResource(R.drawable.bg_login_registration);
            DecodeOptionsBuilder optionsBuilder = DecodeOptions.newBuilder();
            optionsBuilder.bitmapConfig = Bitmap.Config.RGB_565;
            requestBuilder.decodeOptions = new DecodeOptions(optionsBuilder);
            // Anything thrown while building or fetching becomes an Outcome.Failure, so result is
            // either the fetched Drawable or a failure.
            result = ImageFetcher.fetch(requestBuilder.build());
        } catch (Throwable th) {
            result = new Outcome.Failure(th);
        }
        // Only a non-failure result is cast to Drawable, and binding is still checked because it
        // may be null.
        if (!(result instanceof Outcome.Failure)) {
            Drawable drawable = (Drawable) result;
            FacebookLoginBinding loginBinding = this.binding;
            if (loginBinding != null) {
                loginBinding.authBackground.image.setBackground(drawable);
            }
        }
        // Fall back to the plain resource if the decoded image could not be loaded
        if (Outcome.exceptionOrNull(result) != null) {
            try {
                FacebookLoginBinding loginBinding = this.binding;
                if (loginBinding != null) {
                    loginBinding.authBackground.image.setBackgroundResource(R.drawable.bg_login_registration);
                    Unit unit = Unit.INSTANCE;
                }
            } catch (Throwable ignored) {
            }
        }
        // On tablets the sizing is posted to run later on the UI thread, when the dialog window's
        // decor view can report its size; on phones the inflated sizes stay as they are.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            view.post(new LayoutSizer(view, this, view));
        }
        ((TextView) this.binding.topbar.actionOne).setText(getTranslation().translate("Cancel"));
        ((TextView) this.binding.topbar.actionTwo).setText(getTranslation().translate("Creating account..."));
        ((TextView) this.binding.topbar.actionThree).setText(getTranslation().translate("Done"));
        ((TextView) this.binding.topbar.actionOne).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        ((TextView) this.binding.topbar.actionThree).setOnClickListener(new ViewClickListener(2, this));
        ((FbRegisterViewModel) this.viewModel$delegate.getValue()).stateLive
                .observe(getViewLifecycleOwner(), new ObserverAdapter(1, this));
        // binding is used without a null check here because onCreateView has just assigned it.
        this.binding.tvUserName.setText(getTranslation().translate("Username:"));
        this.binding.edtUserName.setHint(getTranslation().translate("Enter username..."));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts from the default dialog and only adjusts its window.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the fragment's own layout shows instead of the
            // window's default background.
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
        /**
         * Must be a ViewGroup whose first child is the content to size, because run casts it.
         */
        public final View targetView;

        public LayoutSizer(View anchorView, RegistrationWithFacebookFragment fragment, View targetView) {
            this.anchorView = anchorView;
            this.fragment = fragment;
            this.targetView = targetView;
        }

        @Override
        public final void run() {
            // Each step stops quietly if the dialog, window or decor view is absent; for example,
            // getDialog returns null when the fragment is not shown as a dialog.
            Dialog dialog = this.fragment.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        View view = this.targetView;
                        // The root takes the full decor size.
                        view.getLayoutParams().width = decorView.getWidth();
                        view.getLayoutParams().height = decorView.getHeight();
                        ViewGroup group = (ViewGroup) view;
                        if (group.getChildCount() > 0) {
                            View child = group.getChildAt(0);
                            if (child != null) {
                                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                                // The first child gets 70% of each decor dimension, truncated to
                                // int: a 1280 by 800 decor gives 896 by 560.
                                layoutParams.width = (int) (decorView.getWidth() * 0.7);
                                layoutParams.height = (int) (decorView.getHeight() * 0.7);
                                // Only LayoutParams fields were changed, and that alone does not
                                // trigger a new layout pass, so requestLayout is needed.
                                group.requestLayout();
                                return;
                            }
                            ViewErrors.childNotFound();
                            return;
                        }
                        // A group with no children reaches CollectionErrors.noSuchElement instead
                        // of sizing anything.
                        CollectionErrors.noSuchElement("Sequence is empty.");
                    }
                }
            }
        }
    }

    /**
     * Supplies this fragment to ViewModelStoreProvider, so the store lookup is deferred until the
     * view model is first requested.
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
     * Scopes FbRegisterViewModel to this fragment's own store rather than the activity's.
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
     * "Done": registers the typed game name with the Facebook email this screen was opened with.
     */
    public static final class ViewClickListener implements View.OnClickListener {
        public final int kind;
        public final RegistrationWithFacebookFragment fragment;

        public ViewClickListener(int kind, RegistrationWithFacebookFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Trims surrounding whitespace, so "  bob  " becomes "bob" and an entry of only spaces
            // counts as empty.
            String userName = StringsKt.trim((CharSequence) fragment.binding.edtUserName.getText().toString()).toString();
            // An empty name shows a translated error dialog and launches nothing.
            if (userName.isEmpty()) {
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getTranslation().translate("Error"))
                        .setMessage(fragment.getTranslation().translate("Enter user name"))
                        .setPositiveButton(fragment.getTranslation().translate("Okay"), null)
                        .show();
                return;
            }
            FbRegisterViewModel viewModel = (FbRegisterViewModel) fragment.viewModel$delegate.getValue();
            // The trimmed name is handed to the view model through setPassword before the
            // coroutine is launched.
            viewModel.setPassword(userName);
            Bundle arguments = fragment.getArguments();
            // The email comes from the navigation arguments under the key email; with no arguments
            // or no such key it is null and is still passed on.
            String email = arguments != null ? arguments.getString("email") : null;
            // The coroutine runs in the view model's scope, so it continues across view recreation
            // and is cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new FbRegisterFlow(viewModel, email, null));
        }
    }

    /**
     * Shows the progress while registering and the error of a failed registration; the new
     * account goes to the world list.
     */
    public static final class ObserverAdapter implements Observer {
        // The error result whose dialog has already been shown, so it is shown only once.
        private static Object shownError;

        public final int kind;
        public final RegistrationWithFacebookFragment fragment;

        public ObserverAdapter(int kind, RegistrationWithFacebookFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Object value) {
            // Each UiState carries one Resource whose status drives the progress, error and
            // navigation steps below.
            Resource<Account> resource = ((FbRegisterViewModel.UiState) value).resource;
            FacebookLoginBinding binding = fragment.binding;
            if (binding != null) {
                // Progress is visible only while the status is LOADING and hidden for any other
                // status.
                binding.progress.root.setVisibility(resource.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
            }
            // The dialog is skipped when this same Resource object was already shown, compared by
            // reference. Because shownError is static, that record is shared by every adapter, so
            // an error delivered again to a recreated view is not shown twice.
            if (resource.getStatus() == Resource.Status.ERROR && resource.getError() != null && resource != shownError) {
                shownError = resource;
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getTranslation().translate("Error"))
                        .setMessage(resource.getError())
                        .setPositiveButton(fragment.getTranslation().translate("Okay"), null)
                        .show();
                // An error ends handling, so no navigation follows it.
                return;
            }
            // Only a SUCCESS resource is asked for its account through getIfNotReceived; a null
            // answer, or any other status, leads to no navigation.
            Account account = resource.getStatus() == Resource.Status.SUCCESS ? resource.getIfNotReceived() : null;
            if (account != null) {
                Bundle args = new Bundle();
                // The account goes to world selection under the key account.
                args.putParcelable("account", account);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_registrationWithFacebookFragment_to_selectWorldFragment, args);
            }
        }
    }
}
