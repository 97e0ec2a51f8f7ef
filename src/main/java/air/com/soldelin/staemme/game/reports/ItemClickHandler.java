package air.com.soldelin.staemme.game.reports;

import I7.x_2;

import V7.l_2;

import W7.o_2;

import android.view.View;

/**
 * Row click handler for FoldersController. It only forwards the clicked row view to the swipe
 * helper's handleClick.
 */
final class ItemClickHandler extends W7.p_2 implements l_2 {
    final SelectFolderFragment fragment;

    ItemClickHandler(SelectFolderFragment selectFolderFragment) {
        super(1);
        this.fragment = selectFolderFragment;
    }

    @Override
    public Object l(Object obj) {
        onItemClicked((View) obj);
        return x_2.a;
    }

    public final void onItemClicked(View view) {
        o_2.f(view, "it");
        SwipeHelper helper = null;
        SwipeHelper current = fragment.getSwipeHelper();
        if (current == null) {
            o_2.t("swipeHelper");
        } else {
            helper = current;
        }
        helper.handleClick(view);
    }
}
