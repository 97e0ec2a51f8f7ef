package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A screen's "Back" label: acts as the back key, so the screen's own back callback (or the
 * activity's default) runs. kind tells which screen set it.
 */
public class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public BackClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
