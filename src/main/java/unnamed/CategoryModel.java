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

    /** Compares the shown values, so a changed selection rebinds the row. */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CategoryModel) || !super.equals(obj)) {
            return false;
        }
        CategoryModel other = (CategoryModel) obj;
        return java.util.Objects.equals(label, other.label) && selected == other.selected;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31 + (label != null ? label.hashCode() : 0)) * 31 + (selected ? 1 : 0);
    }
}
