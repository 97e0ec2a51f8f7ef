package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen's "Close" label: acts as the back key, so the screen's own back callback closes it.
 * kind tells which screen set it.
 */
public final class CloseClickListener extends BackClickListener {
    public CloseClickListener(int kind, Fragment target) {
        super(kind, target);
    }
}
