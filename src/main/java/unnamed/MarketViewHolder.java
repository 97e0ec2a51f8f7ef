/*
 * The constructor leaves root, name and icon null; whoever creates the holder must assign them
 * before a row is bound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A market row (item_select_market): flag and name.
 */
public final class MarketViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public TextView name;
    public ImageView icon;

    public MarketViewHolder(View itemView) {
        super(itemView);
    }
}
