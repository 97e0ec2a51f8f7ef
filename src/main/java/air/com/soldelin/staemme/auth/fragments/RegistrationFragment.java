package air.com.soldelin.staemme.auth.fragments;

import air.com.soldelin.staemme.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import unnamed.BackgroundBinding;
import unnamed.BaseFragment;
import unnamed.BitmapRequestBuilder;
import unnamed.CancelClickListener;
import unnamed.Checks;
import unnamed.ClassUtils;
import unnamed.DecodeOptions;
import unnamed.DecodeOptionsBuilder;
import unnamed.DoneClickListener;
import unnamed.EmailTextWatcher;
import unnamed.FirebaseTokenHandler;
import unnamed.FragmentInjector;
import unnamed.FragmentRegistrationBinding;
import unnamed.ImageLoader;
import unnamed.LayoutChangeListener;
import unnamed.LayoutHelper;
import unnamed.NavigatorFactory;
import unnamed.PropertyAnimator;
import unnamed.RegistrationSupplier;
import unnamed.RegistrationTextWatcher;
import unnamed.RegistrationViewModel;
import unnamed.Result2;
import unnamed.StateObserver;
import unnamed.TranslationManager;
import unnamed.UserManager;
import unnamed.UsernameTextWatcher;
import unnamed.ViewHelper;
import unnamed.ViewModelDelegate;
import unnamed.ViewSupport;
import unnamed.WelcomeViewBinding;

/**
 * Dialog fragment for account creation with username, email and password fields. "Done" is enabled
 * only while all three are non-empty.
 */
public final class RegistrationFragment extends BaseFragment {

    public TranslationManager translation;
    public NavigatorFactory registrationService;
    public UserManager userManager;

    public final ViewModelDelegate viewModelDelegate;

    public FragmentRegistrationBinding binding;

    /**
     * The view model is created lazily from this fragment's own view model store.
     */
    public RegistrationFragment() {
        RegistrationOwnerProvider ownerProvider = new RegistrationOwnerProvider(this);
        viewModelDelegate = new ViewModelDelegate<>(ClassUtils.getKClass(RegistrationViewModel.class), new RegistrationStoreProvider(ownerProvider), new RegistrationSupplier(2, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the fields are set when the base onCreate
        // runs.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = (this.binding = FragmentRegistrationBinding.inflate(inflater, container)).rootView;
        WeakHashMap<View, PropertyAnimator> animatorMap = ViewSupport.animatorMap;
        ViewSupport.Impl.setOnApplyWindowInsetsListener(rootView, new FirebaseTokenHandler());
        return this.binding.rootView;
    }

    @Override
    public void onStart() {
        // Sets the flag the framework checks after onStart, without running the base onStart body.
        mCalled = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is cleared only when the fragment still has one.
        View view = mView;
        if (view != null) {
            ViewHelper.clear(view);
        }
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Decode the background as RGB_565; fall back to the plain resource if that fails.
        Object result;
        try {
            BitmapRequestBuilder requestBuilder = BitmapRequestBuilder.forResource(R.drawable.bg_login_registration);
            DecodeOptionsBuilder optionsBuilder = DecodeOptions.newBuilder();
            optionsBuilder.bitmapConfig = Bitmap.Config.RGB_565;
            requestBuilder.decodeOptions = new DecodeOptions(optionsBuilder);
            result = ImageLoader.load(requestBuilder.build());
        } catch (Throwable th) {
            result = new Result2.Failed(th);
        }
        // A Failed result, from the loader or from a thrown exception, skips this branch. Any
        // other result is used as a Drawable.
        if (!(result instanceof Result2.Failed)) {
            Drawable drawable = (Drawable) result;
            FragmentRegistrationBinding access$getBinding$p = this.binding;
            // The binding can already be null if the view was destroyed, in which case nothing is
            // set.
            if (access$getBinding$p != null) {
                ((BackgroundBinding) access$getBinding$p.authBackground).root.setBackground(drawable);
            }
        }
        if (Result2.errorOf(result) != null) {
            FragmentRegistrationBinding access$getBinding$p2 = this.binding;
            if (access$getBinding$p2 != null) {
                ((BackgroundBinding) access$getBinding$p2.authBackground).root.setBackgroundResource(R.drawable.bg_login_registration);
            }
        }
        // On tablets the dialog is resized after layout, once the window size is known.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            LayoutHelper.postLayout(view, new RegistrationSizeAdjuster(view, this, view));
        }
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionOne).setText(getTranslation().translate("Cancel"));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionTwo).setText(getTranslation().translate("Creating account..."));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionThree).setText(getTranslation().translate("Done"));
        ((EditText) binding.userNameEdit).addTextChangedListener(
                new UsernameTextWatcher(this));
        ((EditText) binding.passwordEdit).addTextChangedListener(
                new RegistrationTextWatcher(this));
        // "Done" is disabled right after the watchers are attached. Only updateDoneButtonState
        // turns it back on.
        binding.emailEdit.addTextChangedListener(
                new EmailTextWatcher(this));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionThree).setEnabled(false);
        LinearLayout linearLayout = binding.userDataContainer;
        TextView textView = binding.userNameText;
        TextView textView2 = binding.userEmailText;
        // The three field labels go to the layout listener together with their container.
        View[] labels = {textView, textView2, binding.userPasswordText};
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutChangeListener(linearLayout, labels));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionOne).setOnClickListener(
                new CancelClickListener(2, this));
        ((TextView) ((WelcomeViewBinding) binding.topBar).actionThree).setOnClickListener(
                new DoneClickListener(1, this));
        ((RegistrationViewModel) this.viewModelDelegate.getValue()).resultEvents.observe(
                getViewLifecycleOwner(), new StateObserver(1, this));
        // Every visible string goes through the translation manager, with the English text as the
        // key.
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
            // Color 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return onCreateDialog;
    }

    /**
     * Fails with the field name when injection has not set translation, instead of returning null.
     */
    public final TranslationManager getTranslation() {
        TranslationManager translationManager = this.translation;
        if (translationManager == null) {
            Checks.throwUninitialized("translation");
            throw null;
        }
        return translationManager;
    }

    // Enables "Done" only when username, password and email are all filled in.
    public static final void updateDoneButtonState(RegistrationFragment registrationFragment) {
        // Needs a live binding. An empty field counts as missing, and whitespace counts as filled.
        // For example, "a", " ", "b@c" enables Done, while "a", "", "b@c" disables it.
        TextView textView = (TextView) ((WelcomeViewBinding) registrationFragment.binding.topBar).actionThree;
        Editable text = ((EditText) registrationFragment.binding.userNameEdit).getText();
        boolean z;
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
        textView.setEnabled(z);
    }
}
