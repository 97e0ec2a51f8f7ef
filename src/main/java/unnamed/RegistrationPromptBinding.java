/*
 * Holds the registration prompt's root layout, its later and register buttons and its title and
 * content texts. All five are set once in the constructor and exposed as final fields for the
 * dialog to wire up.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout_registration_prompt, filled by RegistrationPromptDialog.onCreateView.
 */
public final class RegistrationPromptBinding {
    public final ConstraintLayout root;
    public final AppCompatButton laterButton;
    public final AppCompatButton registerButton;
    public final AppCompatTextView contentText;
    public final AppCompatTextView titleText;

    public RegistrationPromptBinding(ConstraintLayout root, AppCompatButton laterButton, AppCompatButton registerButton,
            AppCompatTextView contentText, AppCompatTextView titleText) {
        this.root = root;
        this.laterButton = laterButton;
        this.registerButton = registerButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }
}
