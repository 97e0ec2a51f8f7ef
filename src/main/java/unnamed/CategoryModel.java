package unnamed;

import android.view.ViewParent;

/**
 * The report category row model the category controller builds.
 */
public final class CategoryModel extends CategoryItem {
    @Override
    protected final CategoryItem.ViewHolder createNewHolder(ViewParent parent) {
        return new CategoryItem.ViewHolder();
    }
}
