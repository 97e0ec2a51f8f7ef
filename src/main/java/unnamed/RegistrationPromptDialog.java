/*
 * Shows a registration prompt with a translated title, body and two buttons, and it can't be
 * cancelled. Injection in onCreate must run first, then onCreateView inflates the layout and binds
 * four required views. After that, onViewCreated fills their texts through translationManager, and
 * onDestroyView drops the binding. Both buttons only dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import dagger.android.support.AndroidSupportInjection;

import air.com.soldelin.staemme.R;

public final class RegistrationPromptDialog extends DialogFragment {

    public TranslationManager translationManager;

    public RegistrationPromptBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so translationManager is set by the time onViewCreated uses it.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
        // Back presses and outside taps don't close it, so only the two buttons can dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.layout_registration_prompt, container, false);
        // If btn_later is found but btn_register is not, the second break leaves id as
        // R.id.btn_register, and the error message names that resource.
        int id = R.id.btn_later;
        // Left early with the id of the first view that is missing.
        missingId:
        {
            AppCompatButton btnLater;
            btnLater = ViewBinder.findChild(view, id);
            if (btnLater == null)
                break missingId;

            id = R.id.btn_register;
            AppCompatButton btnRegister;
            btnRegister = ViewBinder.findChild(view, id);
            if (btnRegister == null) break missingId;

            id = R.id.tv_content;
            AppCompatTextView tvContent;
            tvContent = ViewBinder.findChild(view, id);
            if (tvContent == null) break missingId;

            id = R.id.tv_title;
            AppCompatTextView tvTitle;
            tvTitle = ViewBinder.findChild(view, id);
            if (tvTitle == null) break missingId;

            // This is reached only after all four children were found, and it relies on the
            // layout's root being a ConstraintLayout.
            ConstraintLayout rootView = (ConstraintLayout) view;
            binding = new RegistrationPromptBinding(
                    rootView,
                    btnLater, btnRegister,
                    tvContent, tvTitle
            );
            return rootView;
        }

        ExceptionThrower.throwNullPointer("Missing required view with ID: "
                + view.getResources().getResourceName(id));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding holds the inflated views, and the fragment can outlive them, so it is
        // cleared here and rebuilt by the next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding is non-null here because onCreateView set it before this callback.
        binding.titleText.setText(translationManager.translate("Register"));
        binding.contentText.setText(translationManager.translate(
                "Are you interested in registering your account?\n\n"
                + "Benefits:\n"
                + "• Play from any device, including your computer.\n"
                + "• Personalize your name.\n"
                + "• Play on multiple game worlds."
        ));
        binding.registerButton.setText(translationManager.translate("Register"));
        binding.laterButton.setText(translationManager.translate("Later"));

        binding.laterButton.setOnClickListener(v -> dismiss());
        binding.registerButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
