package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

/**
 * A row of the account menu (layout item_account_row): icon, title, subtitle, status and divider.
 */
public final class MenuItemView {
    private MenuItemView() {
    }

    public static final class Holder extends EpoxyHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public TextView status;
        public View divider;

        @Override
        protected void bindView(View view) {
            this.root = view;
            this.icon = view.findViewById(air.com.soldelin.staemme.R.id.iv_icon);
            this.title = view.findViewById(air.com.soldelin.staemme.R.id.tv_title);
            this.subtitle = view.findViewById(air.com.soldelin.staemme.R.id.tv_subtitle);
            this.status = view.findViewById(air.com.soldelin.staemme.R.id.tv_status);
            this.divider = view.findViewById(air.com.soldelin.staemme.R.id.divider);
        }
    }
}
