package unnamed;

import android.view.View;

/**
 * Click listener of a native-screen button; the kind picks it. Kind 2: the reorder button (shown while the child
 * screen reorders its queue) ends the reordering: NativeVillageFragment.refreshScreen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((NativeVillageFragment) target).refreshScreen();
        }
    }
}
