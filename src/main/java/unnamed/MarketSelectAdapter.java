/*
 * Shows a list of markets, one row per MarketInfo, with its name and flag image, and reports row
 * clicks. onCreateViewHolder inflates the row and hides the sub-info text. onBindViewHolder fills
 * the row from items and attaches a click listener only when the base adapter has one.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MarketSelectAdapter extends BaseListAdapter<MarketInfo> {

    public AppInfo imageLoader;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketInfo item = this.items.get(position);
        MarketViewHolder market = (MarketViewHolder) holder;
        market.name.setText(item.getName());

        // The flag drawable is looked up by the name "flag_" plus the market code, so code "de"
        // gives "flag_de". imageLoader must be set before the first bind.
        Drawable flag = this.imageLoader.getDrawable("flag_" + item.getCode());
        market.icon.setImageDrawable(flag);

        View root = market.root;

        // The method returns before attaching a listener when the adapter has no clickListener.
        // Otherwise the listener receives this adapter, the position and the item.
        if (this.clickListener == null) {
            return;
        }
        root.setOnClickListener(new MarketClickListener(this, position, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_market, parent, false);
        MarketViewHolder marketViewHolder = new MarketViewHolder(root);
        marketViewHolder.root = root;
        marketViewHolder.name = (TextView) root.findViewById(R.id.tv_item_name);
        TextView subInfo = (TextView) root.findViewById(R.id.tv_item_sub_info);
        marketViewHolder.icon = (ImageView) root.findViewById(R.id.iv_item_icon);
        subInfo.setVisibility(View.GONE);
        return marketViewHolder;
    }
}
