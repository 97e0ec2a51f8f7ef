package unnamed;

import air.com.soldelin.staemme.R;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;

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

    /** Epoxy re-binds a row only when this differs. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CategoryHeaderModel) || !super.equals(o)) return false;
        CategoryHeaderModel m = (CategoryHeaderModel) o;
        return Objects.equals(title, m.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title);
    }
}
