/*
 * Runs a registration dialog. onCreateView inflates the binding. onViewCreated then loads a
 * background image, sizes the dialog on tablets and fills in translated labels and hints. It also
 * attaches listeners to the three input fields and the top-bar actions, and observes the view
 * model's resultEvents. The binding exists only between onCreateView and onDestroyView, so view
 * work belongs in that window. The back-press callback is created in onCreate, registered in
 * onViewCreated against the view lifecycle, and removed and dropped in onDetach.
 */
package unnamed;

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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;

public final class BuildingTextOwner extends BaseDialogFragment
{
    /**
     * Set in onCreateView and cleared in onDestroyView; most code here dereferences it without a
     * check, so it may only be used while the view exists.
     */
    public FragmentRegistrationBinding binding;

    /**
     * These three fields are filled by FragmentInjector.inject at the start of onCreate;
     * getTranslation reads translation and the viewModel factory reads navigatorFactory.
     */
    public AppInfo resourceHelper;
    public NavigatorFactory navigatorFactory;
    public TranslationManager translation;

    /**
     * Resolves lazily: the store comes from this fragment via OwnerProvider, and the factory
     * lambda reads navigatorFactory only at the first getValue, which happens in onViewCreated
     * after injection.
     */
    public final ViewModelLazy viewModel;

    /**
     * Created in onCreate, registered with the activity's back dispatcher in onViewCreated, and
     * removed and set to null in onDetach.
     */
    public OnBackPressedCallbackBase backPressCallback;

    public BuildingTextOwner()
    {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RegistrationViewModel.class),
                                      new ViewModelStoreProducer(new OwnerProvider(this)),
                                      () -> (ViewModelProvider.Factory) navigatorFactory);
    }

    // "Done" is enabled only when user name, password and email are all filled in.
    public static final void updateDoneButtonState(BuildingTextOwner fragment)
    {
        TextView doneButton = (TextView) ((WelcomeViewBinding) fragment.binding.topBar).actionThree;
        boolean enabled;
        // The labeled block sets enabled once and breaks out; any null or empty field falls
        // through to a false assignment. For example, user name "ann" with an empty password skips
        // the email check and reaches the false assignment after the password block, disabling the
        // button.
        check:
        {
            Editable text = ((EditText) fragment.binding.userNameEdit).getText();
            if (text != null)
            {
                String userName = text.toString();
                if (userName != null)
                {
                    if (userName.length() > 0)
                    {
                        text = ((EditText) fragment.binding.passwordEdit).getText();
                        if (text != null)
                        {
                            String value = text.toString();
                            if (value != null)
                            {
                                if (value.length() > 0)
                                {
                                    text = fragment.binding.emailEdit.getText();
                                    if (text != null)
                                    {
                                        value = text.toString();
                                        if (value != null)
                                        {
                                            if (value.length() > 0)
                                            {
                                                enabled = true;
                                                break check;
                                            }
                                        }
                                    }

                                    enabled = false;
                                    break check;
                                }
                            }
                        }

                        enabled = false;
                        break check;
                    }
                }
            }

            enabled = false;
        }

        doneButton.setEnabled(enabled);
    }

    public final TranslationManager getTranslation()
    {
        // Never returns null: when injection has not set the field, it calls CharMath.fail and
        // then throws.
        TranslationManager translation = this.translation;
        if (translation == null)
        {
            CharMath.fail("translation");
            throw null;
        }

        return translation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate, so the injected fields are present for everything
        // that follows, including the viewModel factory.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        this.setStyle(1, R.style.DialogFragment);
        // handleBackPress removes this fragment through the host activity's fragment manager; with
        // no host activity it does nothing.
        this.backPressCallback = new OnBackPressedCallbackBase(true)
        {
            @Override
            public final void handleBackPress()
            {
                BaseDialogFragment fragment = BuildingTextOwner.this;
                FragmentActivity activity = fragment.getHostActivity();
                if (activity != null)
                {
                    FragmentTransaction source = activity.getSupportFragmentManager().beginTransaction();
                    if (source != null)
                    {
                        // The enter and exit animations slide up and down; the pop animations are
                        // 0, meaning none.
                        FragmentTransaction transaction = source.setCustomAnimations(
                                                                                           R.anim.slide_in_up,
                                                                                           R.anim.slide_out_down,
                                                                                           0,
                                                                                           0);
                        transaction.remove(fragment);
                        transaction.commit();
                    }
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The binding is inflated into container, and its root gets an insets listener from
        // PlatformSetup before being returned.
        this.binding = FragmentRegistrationBinding.inflate(inflater, container);
        PlatformSetup insetsListener = new PlatformSetup();
        WeakHashMap<View, PropertyAnimator> viewAnimators = ViewHelper.viewAnimators;
        ViewHelper.InsetsImpl.setInsetsListener(this.binding.rootView, insetsListener);
        FragmentRegistrationBinding binding = this.binding;
        View rootView = binding.rootView;

        return rootView;
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        // Removing the callback detaches it from the dispatcher it was added to, and nulling the
        // field makes the null check in onViewCreated skip registration.
        OnBackPressedCallbackBase callback = this.backPressCallback;
        if (callback != null)
        {
            callback.remove();
        }

        this.backPressCallback = null;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // ViewHelper.clear runs on the view before the binding is dropped, while getView still
        // returns it.
        View view = this.getView();
        if (view != null)
        {
            ViewHelper.clear(view);
        }

        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        Object result;
        try
        {
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving the memory of
            // the background bitmap. Any exception from building or loading becomes an
            // Outcome.Failure.
            BitmapRequestBuilder builder = BitmapRequestBuilder.forResource(R.drawable.bg_login_registration);
            ImageOptionsBuilder optionsBuilder = ImageOptions.newBuilder();
            optionsBuilder.bitmapConfig = Bitmap.Config.RGB_565;
            builder.decodeOptions = new ImageOptions(optionsBuilder);
            result = ImageLoader.load(builder.build());
        }
        catch (Throwable e)
        {
            result = new Outcome.Failure(e);
        }

        // On success, result is the loaded Drawable; binding is checked because it is null once
        // the view has been destroyed.
        if (!(result instanceof Outcome.Failure))
        {
            Drawable drawable = (Drawable) result;
            if (this.binding != null)
            {
                FragmentRegistrationBinding binding = this.binding;
                ((ImageBinding) binding.authBackground).image.setBackground(drawable);
            }
        }

        // Falls back to the plain resource when the image could not be loaded.
        if (Outcome.exceptionOrNull(result) != null)
        {
            if (this.binding != null)
            {
                FragmentRegistrationBinding binding = this.binding;
                ((ImageBinding) binding.authBackground).image.setBackgroundResource(R.drawable.bg_login_registration);
            }
        }

        // Posted rather than run now, so the sizing happens after the current setup on the UI
        // thread; only tablets get the 70% dialog layout.
        if (this.getResources().getBoolean(R.bool.is_tablet))
        {
            view.post(new DialogSizeRunnable(view, this, view));
        }

        // actionOne shows Cancel, actionTwo shows Creating account..., and actionThree shows Done.
        TextView textView = (TextView) ((WelcomeViewBinding) this.binding.topBar).actionOne;
        textView.setText(this.getTranslation().translate("Cancel"));
        textView = (TextView) ((WelcomeViewBinding) this.binding.topBar).actionTwo;
        textView.setText(this.getTranslation().translate("Creating account..."));
        textView = (TextView) ((WelcomeViewBinding) this.binding.topBar).actionThree;
        textView.setText(this.getTranslation().translate("Done"));
        EditText editText = (EditText) this.binding.userNameEdit;
        // Each input field gets its own TextChangeWatcher holding this fragment.
        editText.addTextChangedListener(new TextChangeWatcher(this));
        editText = (EditText) this.binding.passwordEdit;
        editText.addTextChangedListener(new TextChangeWatcher(this));
        editText = this.binding.emailEdit;
        editText.addTextChangedListener(new TextChangeWatcher(this));
        ((TextView) ((WelcomeViewBinding) this.binding.topBar).actionThree).setEnabled(false);
        LinearLayout container = this.binding.userDataContainer;
        View[] labels = new View[]{this.binding.userNameText, this.binding.userEmailText, this.binding.userPasswordText};
        // The listener receives the container and the three label views, in user name, email,
        // password order, on each global layout pass.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new air.com.soldelin.staemme.auth.fragments.RegistrationFragment.LayoutChangeListener(container, labels));
        textView = (TextView) ((WelcomeViewBinding) this.binding.topBar).actionOne;
        textView.setOnClickListener(new NavigationClickListener2(this, 2));
        textView = (TextView) ((WelcomeViewBinding) this.binding.topBar).actionThree;
        textView.setOnClickListener(new ClickHandler2(4, this));
        // The back callback is bound to the host activity's back dispatcher, tied to the view
        // lifecycle owner.
        OnBackPressedCallbackBase callback = this.backPressCallback;
        if (callback != null)
        {
            FragmentActivity activity = this.getActivity();
            if (activity != null)
            {
                androidx.activity.OnBackPressedDispatcher handler = activity.getOnBackPressedDispatcher();
                if (handler != null)
                {
                    handler.addCallback(this.getViewLifecycleOwner(), callback);
                }
            }
        }

        ((RegistrationViewModel) this.viewModel.getValue()).resultEvents.observe(this.getViewLifecycleOwner(), new StateObserver(2, this));
        // Labels and hints are set from translations each time the view is created.
        textView = this.binding.userNameText;
        textView.setText(this.getTranslation().translate("Username:"));
        editText = (EditText) this.binding.userNameEdit;
        editText.setHint(this.getTranslation().translate("Enter username..."));
        textView = this.binding.userEmailText;
        textView.setText(this.getTranslation().translate("Email:"));
        editText = this.binding.emailEdit;
        editText.setHint(this.getTranslation().translate("Enter email..."));
        textView = this.binding.userPasswordText;
        textView.setText(this.getTranslation().translate("Password:"));
        editText = (EditText) this.binding.passwordEdit;
        editText.setHint(this.getTranslation().translate("Enter password..."));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null)
        {
            // Color 0 is fully transparent, so only the inflated layout's own background shows
            // around the dialog content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }
}
