package unnamed;

import air.com.soldelin.staemme.R;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A category title row of the world list (item_world_category).
 */
public final class CategoryHeaderModel extends EpoxyModel<TextView> {
    public String title;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_world_category;
    }

    @Override
    public void bind(TextView view) {
        view.setText(title);
    }
}
