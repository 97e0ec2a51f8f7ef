package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * A row of the account menu: icon, title, optional subtitle (e.g. the world) and status (e.g. an
 * offer's expiry, in statusColor), divider, and the click listener.
 */
public class MenuItemModel extends EpoxyModelWithHolder<MenuItemView.Holder> {
    public int iconRes;
    public String title;
    public String subtitle;
    public String status;
    public int statusColor;
    public boolean showDivider = true;
    public View.OnClickListener clickListener;

    public MenuItemModel icon(Integer iconRes) {
        this.iconRes = iconRes != null ? iconRes : 0;
        return this;
    }

    public MenuItemModel title(String title) {
        this.title = title;
        return this;
    }

    public MenuItemModel showDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public MenuItemModel onClick(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_account_row;
    }

    @Override
    protected MenuItemView.Holder createNewHolder(ViewParent parent) {
        return new MenuItemView.Holder();
    }

    @Override
    public void bind(MenuItemView.Holder holder) {
        if (this.iconRes != 0) {
            holder.icon.setImageResource(this.iconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.title.setText(this.title);
        holder.subtitle.setText(this.subtitle);
        holder.subtitle.setVisibility(this.subtitle == null ? View.GONE : View.VISIBLE);
        holder.status.setText(this.status);
        holder.status.setVisibility(this.status == null ? View.GONE : View.VISIBLE);
        if (this.statusColor != 0) {
            holder.status.setTextColor(ContextCompat.getColor(holder.root.getContext(), this.statusColor));
        }
        holder.divider.setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
        holder.root.setOnClickListener(this.clickListener);
    }

    @Override
    public void unbind(MenuItemView.Holder holder) {
        holder.root.setOnClickListener(null);
    }
}
