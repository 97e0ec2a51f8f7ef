package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A screen's "Close" label: acts as the back key, so the screen's own back callback closes it.
 * kind tells which screen set it.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public CloseClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
