package unnamed;

import android.view.View;

import air.com.soldelin.staemme.game.village.GameNavFragment;

/** Hides a screen's progress overlay; the kind picks the screen. Kind 1: the game tab's. */
public final class HideProgressTask implements Runnable {
    public final int kind;
    public final Object target;

    public HideProgressTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            NavBinding binding = ((GameNavFragment) target).binding;
            if (binding != null) {
                ((ProgressViewHolder) binding.progress).root.setVisibility(View.GONE);
            }
        }
    }
}
