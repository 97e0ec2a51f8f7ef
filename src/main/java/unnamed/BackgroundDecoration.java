package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one background behind all rows of a list, from the top of the first row to the bottom of
 * the last.
 */
public final class BackgroundDecoration extends RecyclerView.ItemDecoration {
    public Drawable background;

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (this.background == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        View last = parent.getChildAt(parent.getChildCount() - 1);
        this.background.setBounds(parent.getPaddingLeft(), first.getTop(), parent.getWidth() - parent.getPaddingRight(), last.getBottom());
        this.background.draw(canvas);
    }
}
