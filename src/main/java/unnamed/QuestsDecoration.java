package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing below each row of the quest list (dimen item_offset).
 */
public final class QuestsDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = view.getResources().getDimensionPixelSize(air.com.soldelin.staemme.R.dimen.item_offset);
    }
}
