package air.com.soldelin.staemme.game.reports;

import J7.L_2;

import W7.o_2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

import models.ReportFolderItem;

/**
 * Swipe helper that blocks swiping on the fixed folders.
 */
public final class SwipeDeleteHelper extends SwipeHelper {
    final SelectFolderFragment fragment;
    // folders with these ids cannot be swiped
    private final Set<Integer> specialIds;

    SwipeDeleteHelper(SelectFolderFragment selectFolderFragment, String str) {
        super(str);
        this.fragment = selectFolderFragment;
        // Only these three ids are blocked; every other non-null id is left to the base class.
        this.specialIds = L_2.f(new Integer[]{0, -1, -2});
        o_2.c(str);
    }

    /**
     * Returns 0 for a row that is not a ReportFolderItem, has a null folderId, or holds a fixed
     * id. Every other row gets the base class result.
     */
    @Override
    public int E(RecyclerView recyclerView, RecyclerView.D_2 viewHolder) {
        ReportFolderItem item;
        o_2.f(recyclerView, "recyclerView");
        o_2.f(viewHolder, "viewHolder");

        int childAdapterPosition = recyclerView.getChildAdapterPosition(viewHolder.a_6);
        List folders = fragment.getFoldersController().getAdapter().g0();
        o_2.e(folders, "getCopyOfModels(...)");
        Object it = J7.o_2.L(folders, childAdapterPosition);
        if (it instanceof ReportFolderItem) {
            item = (ReportFolderItem)it;
        } else {
            item = null;
        }

        if (item == null) {
            return 0;
        }
        Integer id = item.folderId();
        if (id == null) {
            return 0;
        }

        Set set = this.specialIds;
        return set.contains(id) ? 0 : super.E(recyclerView, viewHolder);
    }
}
