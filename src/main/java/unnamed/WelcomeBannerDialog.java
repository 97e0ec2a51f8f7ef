/*
 * Dialog fragment that shows a welcome banner. onCreateView inflates a fixed layout, checks that
 * all five required views exist, and builds a binding from four of them. onViewCreated fills the
 * texts with translations and attaches click handlers to both buttons. The binding is valid from
 * onCreateView until onDestroyView. onCreate calls Injection.inject before anything else, and
 * onViewCreated relies on translationsManager being set by then.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameCallbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class WelcomeBannerDialog extends BaseDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injection.inject(this);

        super.onCreate(savedInstanceState);

        // 1: no-title style
        setStyle(1, R.style.DialogFragment);
    }

    public TranslationManager translationsManager;

    public GameCallbacks callbacks;
    public WelcomeBannerBinding binding;
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.layout_welcome_banner, container, false);
        // id always holds the view being looked up, so when a lookup fails the error names that
        // view's resource.
        int id = R.id.btn_later;
        AppCompatButton laterButton = (AppCompatButton) ViewHierarchy.findView(view, R.id.btn_later);
        if (laterButton != null) {
            id = R.id.btn_yes;
            AppCompatButton yesButton = (AppCompatButton) ViewHierarchy.findView(view, R.id.btn_yes);
            if (yesButton != null) {
                id = R.id.content;
                // The content layout is only checked for presence; it is not kept in the binding.
                if ((LinearLayout) ViewHierarchy.findView(view, R.id.content) != null) {
                    id = R.id.tv_welcome;
                    TextView textView = (TextView) ViewHierarchy.findView(view, R.id.tv_welcome);
                    if (textView != null) {
                        id = R.id.tv_welcome_content;
                        TextView textView2 = (TextView) ViewHierarchy.findView(view, R.id.tv_welcome_content);
                        if (textView2 != null) {
                            // The inflated root serves both as the binding root and as the view
                            // returned to the fragment.
                            LinearLayout linearLayout2 = (LinearLayout) view;
                            binding = new WelcomeBannerBinding(linearLayout2, laterButton, yesButton, textView, textView2);
                            return linearLayout2;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still set to the view that was
        // missing.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped together with the view. onViewCreated uses it without a null
        // check, so it must run between onCreateView and onDestroyView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // View.post queues the runnable to run later on the UI thread, after this method returns.
        view.post(new LayoutReadyRunnable(view, WelcomeBannerDialog.this));

        binding.welcomeText.setText(translationsManager.translate("Welcome to Tribal Wars"));
        binding.welcomeContentText.setText(translationsManager.translate("My lord, there are a number of tasks awaiting your attention."));
        binding.yesButton.setText(translationsManager.translate("Let's go!"));
        binding.laterButton.setText(translationsManager.translate("Later"));
        // Both click handlers get this dialog as their target, each with its own type code.
        binding.yesButton.setOnClickListener(
                new ClickAction(
                        3,
                        this
                )
        );
        binding.laterButton.setOnClickListener(
                new ClickAction2(
                        1,
                        this
                )
        );
    }
}
