/*
 * Epoxy model for one world row. Epoxy inflates item_select_market, the nested holder looks up the
 * row's views once in bindView, and bind copies the public fields onto those views each time the
 * row is shown.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * One world row of the world list (item_select_market): the world's name, a caption line shown
 * when submenuVisible, dimmed while the world is not active, and the row's click.
 */
public abstract class ServerModelBase extends EpoxyModelWithHolder<ServerModelBase.ServerModelBaseHolder> {
    public String name;
    public String submenuText;
    public boolean submenuVisible;
    public boolean active;
    /**
     * Set as the root's click listener on every bind; null removes any listener left on a reused
     * view.
     */
    public View.OnClickListener onClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_select_market;
    }

    @Override
    public void bind(ServerModelBaseHolder holder) {
        holder.name.setText(name);
        holder.subInfo.setText(submenuText);
        holder.subInfo.setVisibility(submenuVisible ? View.VISIBLE : View.GONE);
        // The icon is hidden on every bind, so this row never shows it.
        holder.icon.setVisibility(View.GONE);
        // Inactive worlds are drawn at 60% opacity but keep their click listener.
        holder.root.setAlpha(active ? 1f : 0.6f);
        holder.root.setOnClickListener(onClickListener);
    }

    public static class ServerModelBaseHolder extends EpoxyHolder {
        public View root;
        public ImageView icon;
        public TextView name;
        public TextView subInfo;

        @Override
        protected void bindView(View itemView) {
            // The whole item view is the root that takes the alpha and the click.
            root = itemView;
            icon = itemView.findViewById(R.id.iv_item_icon);
            name = itemView.findViewById(R.id.tv_item_name);
            subInfo = itemView.findViewById(R.id.tv_item_sub_info);
        }
    }
}
