/*
 * Item decoration for a calendar picker's grid. It acts only when the list has both a YearAdapter
 * and a GridLayoutManager. On each pass it walks the owner's selected ranges and casts every
 * element to RangeItem. A wrong element type throws ClassCastException, and a null element throws
 * NullPointerException.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public final CalendarPicker owner;

    public GridDividerDecoration(CalendarPicker calendarPicker) {
        super();
        this.owner = calendarPicker;
        ThrowableExtensions.prepare();
        ThrowableExtensions.prepare();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void g(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if ((recyclerView.getAdapter() instanceof YearAdapter) && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            YearAdapter adapter = (YearAdapter) recyclerView.getAdapter();
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            Iterator it = this.owner.selection.getRanges().iterator();
            while (it.hasNext()) {
                ((RangeItem) it.next()).getClass();
            }
        }
    }
}
