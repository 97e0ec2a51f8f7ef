package unnamed;

import android.view.View;

import air.com.soldelin.staemme.game.village.GameNavFragment;

/** Click listener of a screen's button; the kind picks it. Kind 4: the game tab's back button acts as back. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ((GameNavFragment) target).backCallback.handleOnBackPressed();
        }
    }
}
