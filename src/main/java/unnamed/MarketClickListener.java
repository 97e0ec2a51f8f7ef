package unnamed;

import android.view.View;

/**
 * A tapped market row: the adapter's listener gets its position and market.
 */
public final class MarketClickListener implements View.OnClickListener {
    public final MarketSelectAdapter adapter;
    public final int position;
    public final MarketInfo item;

    public MarketClickListener(MarketSelectAdapter adapter, int position, MarketInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.onItemClick(this.position, this.item);
    }
}
