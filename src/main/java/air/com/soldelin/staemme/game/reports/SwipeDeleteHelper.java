/*
 * Swipe callback for the folder list that blocks swiping on some rows. getSwipeDirs finds the
 * row's model by adapter position in a copy of the fragment's controller models. It returns 0
 * directions unless the model is a FolderModel with a non-null counter outside the special set;
 * all other rows get the base class's directions. The label string goes to the base class.
 */
package air.com.soldelin.staemme.game.reports;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;


import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

import unnamed.FolderModel;

public final class SwipeDeleteHelper extends SwipeHelper {
    final SelectFolderFragment fragment;
    // folders with these ids cannot be swiped
    private final Set<Integer> specialIds;

    SwipeDeleteHelper(SelectFolderFragment selectFolderFragment, String str) {
        super(str);
        this.fragment = selectFolderFragment;
        // Compared against the row's counter in getSwipeDirs; for example, a counter of -1 returns
        // 0, while 5 falls through to the base class.
        this.specialIds = SetsKt.setOf(new Integer[]{0, -1, -2});
        Intrinsics.checkNotNull(str);
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        FolderModel item;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        // NO_POSITION (-1), or a position past the end of the model copy, makes getOrNull return
        // null, so that row gets no swipe.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(viewHolder.itemView);
        List folders = fragment.getFoldersController().getAdapter().getCopyOfModels();
        Intrinsics.checkNotNullExpressionValue(folders, "getCopyOfModels(...)");
        Object it = CollectionsKt.getOrNull(folders, childAdapterPosition);
        if (it instanceof FolderModel) {
            item = (FolderModel)it;
        } else {
            item = null;
        }

        if (item == null) {
            return 0;
        }
        Integer id = item.counter;
        if (id == null) {
            return 0;
        }

        Set set = this.specialIds;
        return set.contains(id) ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }
}
