package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A section title of the account menu (layout item_account_header).
 */
public class HeaderModel extends EpoxyModel<View> {
    public String title;

    @Override
    protected int getDefaultLayout() {
        return air.com.soldelin.staemme.R.layout.item_account_header;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(air.com.soldelin.staemme.R.id.tv_header)).setText(this.title);
    }
}
