/*
 * Runs the account registration dialog: it loads a background image, translates labels and hints,
 * and collects username, email and password. The Done action stays disabled until
 * updateDoneButtonState finds all three fields filled. A click then sends the trimmed values and
 * an optional captcha argument to RegisterUserCoroutine in RegistrationViewModel's scope.
 * StateObserver watches resultEvents to toggle progress, show each error result once, or navigate
 * on success. The view model lives in this fragment's ViewModelStore through
 * RegistrationOwnerProvider and RegistrationStoreProvider, with registrationService from
 * RegistrationSupplier as its factory.
 */
package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import java.util.WeakHashMap;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import dagger.android.support.AndroidSupportInjection;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AccountRepository;
import unnamed.BitmapRequestBuilder;
import unnamed.Checks;
import unnamed.ClassUtils;
import unnamed.DecodeOptions;
import unnamed.DecodeOptionsBuilder;
import unnamed.FirebaseTokenHandler;
import unnamed.FragmentInjector;
import unnamed.FragmentRegistrationBinding;
import unnamed.ImageBinding;
import unnamed.ImageLoader;
import unnamed.LayoutHelper;
import unnamed.NavigatorFactory;
import unnamed.PropertyAnimator;
import unnamed.RegisterUserCoroutine;
import unnamed.RegistrationTextWatcher;
import unnamed.RegistrationViewModel;
import unnamed.TranslationManager;
import unnamed.ProgressBinding;
import unnamed.ViewHelper;
import unnamed.ViewModelDelegate;
import unnamed.ViewSupport;
import unnamed.WelcomeViewBinding;

public final class RegistrationFragment extends DialogFragment {

    /**
     * These fields are not assigned in this class; translation is read through getTranslation and
     * registrationService through RegistrationSupplier, and each read throws with the field's name
     * when it is unset.
     */
    public TranslationManager translation;
    public NavigatorFactory registrationService;
    public AccountRepository userManager;

    /**
     * Yields RegistrationViewModel from this fragment's store; onViewCreated, DoneClickListener
     * and StateObserver's source all go through getValue().
     */
    public final ViewModelDelegate viewModelDelegate;

    /**
     * Set in onCreateView and cleared in onDestroyView; updateDoneButtonState and
     * DoneClickListener read it without a null check, so they must only run while the view exists.
     */
    public FragmentRegistrationBinding binding;

    public RegistrationFragment() {
        RegistrationOwnerProvider ownerProvider = new RegistrationOwnerProvider(this);
        viewModelDelegate = new ViewModelDelegate<>(ClassUtils.getKClass(RegistrationViewModel.class), new RegistrationStoreProvider(ownerProvider), new RegistrationSupplier(2, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so translation and registrationService are set before
        // super.onCreate.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog has no title bar.
        setStyle(1, R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is created and stored in one step; its rootView becomes the dialog's
        // content.
        View rootView = (this.binding = FragmentRegistrationBinding.inflate(inflater, container)).rootView;
        WeakHashMap<View, PropertyAnimator> animatorMap = ViewSupport.animatorMap;
        ViewSupport.Impl.setOnApplyWindowInsetsListener(rootView, new FirebaseTokenHandler());
        return this.binding.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            ViewHelper.clear(view);
        }
        // The binding stays null until the next onCreateView, so code running after this point
        // must check it first, as StateObserver does.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Decode the background as RGB_565; fall back to the plain resource if that fails.
        Object result;
        // Any throwable from building the request or loading becomes a Result.Failure, so exactly
        // one of the two branches below applies the background.
        try {
            BitmapRequestBuilder requestBuilder = BitmapRequestBuilder.forResource(R.drawable.bg_login_registration);
            DecodeOptionsBuilder optionsBuilder = DecodeOptions.newBuilder();
            optionsBuilder.bitmapConfig = Bitmap.Config.RGB_565;
            requestBuilder.decodeOptions = new DecodeOptions(optionsBuilder);
            result = ImageLoader.load(requestBuilder.build());
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        if (!(result instanceof Result.Failure)) {
            // On success the loaded object is used as a Drawable; the binding check skips it if
            // the view is already gone.
            Drawable drawable = (Drawable) result;
            FragmentRegistrationBinding access$getBinding$p = this.binding;
            if (access$getBinding$p != null) {
                ((ImageBinding) access$getBinding$p.authBackground).image.setBackground(drawable);
            }
        }
        if (result instanceof Result.Failure) {
            FragmentRegistrationBinding access$getBinding$p2 = this.binding;
            if (access$getBinding$p2 != null) {
                ((ImageBinding) access$getBinding$p2.authBackground).image.setBackgroundResource(R.drawable.bg_login_registration);
            }
        }
        // On tablets RegistrationSizeAdjuster runs after layout to size the dialog to its window.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            LayoutHelper.postLayout(view, new RegistrationSizeAdjuster(view, this, view));
        }
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionOne).setText(getTranslation().translate("Cancel"));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionTwo).setText(getTranslation().translate("Creating account..."));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionThree).setText(getTranslation().translate("Done"));
        ((EditText) binding.userNameEdit).addTextChangedListener(
                new RegistrationTextWatcher(this));
        ((EditText) binding.passwordEdit).addTextChangedListener(
                new RegistrationTextWatcher(this));
        binding.emailEdit.addTextChangedListener(
                new RegistrationTextWatcher(this));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionThree).setEnabled(false);
        LinearLayout linearLayout = binding.userDataContainer;
        TextView textView = binding.userNameText;
        TextView textView2 = binding.userEmailText;
        // The three labels are aligned together once the container has been laid out and their
        // natural widths are known.
        View[] labels = {textView, textView2, binding.userPasswordText};
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutChangeListener(linearLayout, labels));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionOne).setOnClickListener(
                v -> NavHostFragment.findNavController(this).navigateUp());
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionThree).setOnClickListener(
                new DoneClickListener(1, this));
        ((RegistrationViewModel) this.viewModelDelegate.getValue()).resultEvents.observe(
                getViewLifecycleOwner(), new StateObserver(1, this));
        // Labels and hints are translated after the listeners are attached; each text goes through
        // getTranslation, which throws if translation is unset.
        binding.userNameText.setText(
                getTranslation().translate("Username:"));
        ((EditText) binding.userNameEdit).setHint(
                getTranslation().translate("Enter username..."));
        binding.userEmailText.setText(
                getTranslation().translate("Email:"));
        binding.emailEdit.setHint(
                getTranslation().translate("Enter email..."));
        binding.userPasswordText.setText(
                getTranslation().translate("Password:"));
        ((EditText) binding.passwordEdit).setHint(
                getTranslation().translate("Enter password..."));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the window shows only the layout's own background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return onCreateDialog;
    }

    public final TranslationManager getTranslation() {
        TranslationManager translationManager = this.translation;
        // An unset field throws through Checks.throwUninitialized naming "translation", so the
        // failure is reported at this point rather than as a bare NullPointerException later.
        if (translationManager == null) {
            Checks.throwUninitialized("translation");
            throw null;
        }
        return translationManager;
    }

    // Enables "Done" only when username, password and email are all filled in.
    public static final void updateDoneButtonState(RegistrationFragment registrationFragment) {
        // Needs binding to be set. It reads username, then password, then email, and stops at the
        // first empty field.
        TextView textView = (TextView) ((WelcomeViewBinding) registrationFragment.binding.topBar).actionThree;
        Editable text = ((EditText) registrationFragment.binding.userNameEdit).getText();
        boolean z;
        // Text is not trimmed here, so a field holding only spaces counts as filled, while
        // DoneClickListener trims it to empty. Example: username "a", password "" and email "b"
        // give false; all three non-empty give true.
        if (text != null) {
            String obj = text.toString();
            if (obj != null && obj.length() > 0) {
                Editable text2 = ((EditText) registrationFragment.binding.passwordEdit).getText();
                if (text2 != null) {
                    String obj2 = text2.toString();
                    if (obj2 != null && obj2.length() > 0) {
                        Editable text3 = registrationFragment.binding.emailEdit.getText();
                        String obj3;
                        if (text3 != null && (obj3 = text3.toString()) != null && obj3.length() > 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        // Done starts disabled in onViewCreated, and this is where it becomes enabled.
        textView.setEnabled(z);
    }

    /**
     * Supplies the injected view-model factory to the registration view model.
     */
    public static final class RegistrationSupplier extends Lambda implements Function0 {
        public final int kind;
        public final RegistrationFragment fragment;

        public RegistrationSupplier(int kind, RegistrationFragment fragment) {
            super(0);
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // The returned registrationService serves as the factory for viewModelDelegate; an
            // unset field throws UninitializedPropertyAccessException naming it.
            NavigatorFactory factory = fragment.registrationService;
            if (factory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("registrationService");
                throw null;
            }
            return factory;
        }
    }

    /**
     * Gives the field labels one width, the widest one's, so the fields line up; once.
     */
    public static final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final View container;
        public final View[] labels;

        public LayoutChangeListener(View container, View[] labels) {
            this.container = container;
            this.labels = labels;
        }

        @Override
        public final void onGlobalLayout() {
            // Removing itself first makes the widths apply a single time; otherwise each
            // requestLayout below would cause another global layout pass and run this again.
            this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Example: label widths 120, 90 and 150 px all become 150 px.
            int width = 0;
            for (View label : this.labels) {
                width = Math.max(width, label.getWidth());
            }
            for (View label : this.labels) {
                label.getLayoutParams().width = width;
                label.requestLayout();
            }
        }
    }

    /**
     * "Done": registers with the trimmed fields and the captcha the account screen fetched.
     */
    public static final class DoneClickListener implements View.OnClickListener {
        public final int kind;
        public final RegistrationFragment fragment;

        public DoneClickListener(int kind, RegistrationFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            // Reads binding without a null check, so clicks must arrive while the view exists.
            FragmentRegistrationBinding binding = fragment.binding;
            // trim removes only surrounding whitespace, so "  bob " becomes "bob" and inner spaces
            // stay.
            String userName = StringsKt.trim((CharSequence) binding.userNameEdit.getText().toString()).toString();
            String password = StringsKt.trim((CharSequence) binding.passwordEdit.getText().toString()).toString();
            String email = StringsKt.trim((CharSequence) binding.emailEdit.getText().toString()).toString();
            Bundle arguments = fragment.getArguments();
            // The captcha is optional: without arguments, or without that key, null is passed on.
            AuthResponse.Captcha captcha = arguments != null ? arguments.getParcelable("captcha") : null;
            RegistrationViewModel viewModel = (RegistrationViewModel) fragment.viewModelDelegate.getValue();
            // Launched in viewModelScope, the request keeps running if the view goes away and is
            // cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RegisterUserCoroutine(viewModel, userName, password, email, captcha, null));
        }
    }

    /**
     * Shows the progress while registering and the error text of a failed registration; a new
     * account goes to its world (when the server put it into one) or to the world list.
     */
    public static final class StateObserver implements Observer {
        // The error result whose dialog has already been shown, so it is shown only once.
        private static Object shownError;

        public final int kind;
        public final RegistrationFragment fragment;

        public StateObserver(int kind, RegistrationFragment fragment) {
            this.kind = kind;
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(Object value) {
            // value must be a RegistrationViewModel.State, otherwise the cast throws
            // ClassCastException.
            Resource<RegistrationViewModel.RegistrationResult> result = ((RegistrationViewModel.State) value).getResult();
            FragmentRegistrationBinding binding = fragment.binding;
            // Progress is visible only while the status is LOADING and hidden for SUCCESS and
            // ERROR; the update is skipped when the view is gone.
            if (binding != null) {
                ((ProgressBinding) binding.authProgress).root.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
            }
            // The comparison is by identity, so the same Resource delivered again, for example
            // when an observer is re-attached after the view is recreated, shows no second dialog,
            // while a new error object does.
            if (result.getStatus() == Resource.Status.ERROR && result.getError() != null && result != shownError) {
                // Because shownError is static, the remembered result is shared by every
                // StateObserver and outlives the fragment instance.
                shownError = result;
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getTranslation().translate("Error"))
                        .setMessage(result.getError())
                        .setPositiveButton(fragment.getTranslation().translate("Okay"), null)
                        .show();
                // After an error dialog no navigation is attempted.
                return;
            }
            // Only a SUCCESS status reaches getIfNotReceived; LOADING, an ERROR without a message
            // or an error already shown leave registered null, and nothing else happens.
            RegistrationViewModel.RegistrationResult registered = result.getStatus() == Resource.Status.SUCCESS ? result.getIfNotReceived() : null;
            // A session account opens the game activity with it, and the hosting activity is then
            // finished, which removes it from the back stack.
            if (registered instanceof RegistrationViewModel.RegistrationResult.SessionAccountResult) {
                Bundle args = new Bundle();
                args.putParcelable("account", ((RegistrationViewModel.RegistrationResult.SessionAccountResult) registered).account);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_registrationFragment_to_gameActivity, args);
                fragment.requireActivity().finish();
            } else if (registered instanceof RegistrationViewModel.RegistrationResult.AccountResult) {
                Bundle args = new Bundle();
                args.putParcelable("account", ((RegistrationViewModel.RegistrationResult.AccountResult) registered).account);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_registrationFragment_to_selectWorldFragment, args);
            }
        }
    }
}
