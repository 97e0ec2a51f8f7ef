/*
 * Sets all four top-bar resource views to the opposite of the tapped view's checked state, then
 * redraws the counts from the current village data.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import air.com.soldelin.staemme.game.village.GameNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;

/** A tap on the top bar's resources switches all four between the short form and "value / max". */
public final class CheckedClickListener implements View.OnClickListener {
    public final CheckedTextView view;
    public final GameNavFragment fragment;

    public CheckedClickListener(CheckedTextView view, GameNavFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clicked) {
        TopBarBinding topBar = (TopBarBinding) fragment.binding.topBar;
        // The new state comes from the tapped view alone. If the four views were out of step, all
        // of them end up matching its inverse.
        boolean checked = !view.isChecked();
        topBar.tvWood.setChecked(checked);
        topBar.tvClay.setChecked(checked);
        topBar.tvIron.setChecked(checked);
        topBar.tvPop.setChecked(checked);
        // Counts are redrawn only when the live state, its game data and the resources are all
        // present. Otherwise only the check states change.
        GameVM.State state = fragment.getViewModel().getStateLive().getValue();
        VillageState data = state != null ? state.getGameData().getData() : null;
        if (data != null && data.resources != null) {
            fragment.updateResourceCounts(new ResourceCounts(data.resources));
        }
    }
}
