/*
 * Renders one menu entry as an ImageButton inside an Epoxy list: bind sets the icon, the
 * background selector and the click listener, or clears the icon and listener when no icon is
 * given. The concrete MenuItemModel_ subclass supplies holder creation, setters and equality.
 */
package air.com.soldelin.staemme.game.map.menu;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.ImageButton;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class MenuItemModel extends EpoxyModelWithHolder<MenuItemModel.ViewHolder> {
    public Integer icon;
    public View.OnClickListener onClick;

    @Override
    public final void bind(ViewHolder target) {
        ViewHolder view = target;
        Integer iconRes = icon;
        // With no icon, the button's icon and click listener are cleared.
        if (iconRes != null) {
            // The background selector is applied only together with an icon.
            view.imageView.setImageResource(iconRes);
            view.imageView.setBackgroundResource(R.drawable.selector_map_menu_bg);
            view.imageView.setOnClickListener(onClick);
        } else {
            view.imageView.setImageDrawable(null);
            view.imageView.setOnClickListener(null);
        }
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_map_menu_item;
    }

    public static final class ViewHolder extends EpoxyHolder {
        public ImageButton imageView;

        @Override
        public final void bindView(View itemView) {
            // The layout's root view itself must be the ImageButton; any other root fails this
            // cast.
            imageView = (ImageButton) itemView;
        }
    }
}
