/*
 * Pads the select-world screen's root view on top by the system-bar and display-cutout inset.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectWorldFragment;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SelectWorldInsetsListener implements OnApplyWindowInsetsListener {
    public final SelectWorldFragment fragment;

    public SelectWorldInsetsListener(SelectWorldFragment selectWorldFragment) {
        this.fragment = selectWorldFragment;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsState) {
        WorldListBinding selectWorldBinding = this.fragment.binding;
        View root = selectWorldBinding.root;
        // Taking insets while ignoring visibility keeps the padding the same while bars are
        // hidden. Left, right and bottom padding stay as they were.
        int top = windowInsetsState.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()).top;
        root.setPadding(root.getPaddingLeft(), top, root.getPaddingRight(), root.getPaddingBottom());
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
