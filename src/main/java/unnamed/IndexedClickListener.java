package unnamed;

import android.view.View;

import kotlin.collections.CollectionsKt;

/**
 * Click listener of a native-screen button; the kind picks it. Kind 2: the reorder button (set up while the child
 * screen's queue can be reordered): a tap starts the reordering (the child screen's onReset shows the drag handles),
 * the next tap ends it (NativeVillageFragment.refreshScreen) and leaves the button for another round.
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
        if (kind != 2) {
            return;
        }
        NativeVillageFragment fragment = (NativeVillageFragment) target;
        if (fragment.reorderVisible) {
            fragment.refreshScreen();
            fragment.setupReorderButton();
            return;
        }
        fragment.reorderVisible = true;
        Object screen = CollectionsKt.lastOrNull(fragment.getChildFragmentManager().getFragments());
        if (screen instanceof NativeVillageFragment.ScreenHost) {
            ((NativeVillageFragment.ScreenHost) screen).onReset();
        }
    }
}
