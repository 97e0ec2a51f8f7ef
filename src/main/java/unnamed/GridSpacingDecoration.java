/*
 * Sets each cell's offsets from its column, position modulo spanCount, so that gaps between
 * columns are always spacing wide.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns; with includeEdge the outer
 * edges get the same spacing.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // For spanCount 3 and spacing 30, left/right are 30/10, 20/20 and 10/30 for columns 0
            // to 2: inner gaps are 10+20=30, and the outer edges are 30.
            outRect.left = this.spacing - column * this.spacing / this.spanCount;
            outRect.right = (column + 1) * this.spacing / this.spanCount;
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
        } else {
            // For spanCount 3 and spacing 30, left/right are 0/20, 10/10 and 20/0: inner gaps are
            // 20+10=30, and the outer edges get none.
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            // Only rows after the first get a top gap, so the grid starts flush with its top.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
