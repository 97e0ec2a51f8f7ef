/*
 * Epoxy-generated model for a reports folder row, mainly defining the equality Epoxy's diffing
 * uses to tell when a row changed. equals and hashCode cover the counter, the label, four boolean
 * flags and whether each of three listeners is set, and they hash exactly the fields they compare.
 * The bind hooks here are empty, and id returns this same model so calls can chain.
 */
package unnamed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class FolderModel extends ReportsFolderItem implements GeneratedModel<ReportsFolderItem.ViewHolder> {
    /**
     * The pre-bind and post-bind hooks and unbind do nothing here.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ReportsFolderItem.ViewHolder viewHolder, int position) {
    }

    @Override
    public final void handlePostBind(ReportsFolderItem.ViewHolder viewHolder, int position) {
    }

    /**
     * Swapping one listener for another never makes two models unequal, so Epoxy does not rebind a
     * row just because a new listener instance was supplied; only gaining or losing a listener
     * counts.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof FolderModel) || !super.equals(obj)) {
                return false;
            }
            FolderModel folderModel = (FolderModel) obj;
            Integer counter = this.counter;
            // Null-safe comparisons: two null counters, or two null labels, count as equal.
            if (counter == null ? folderModel.counter != null : !counter.equals(folderModel.counter)) {
                return false;
            }
            String label = this.label;
            if (label == null ? folderModel.label != null : !label.equals(folderModel.label)) {
                return false;
            }
            if (this.canRemove != folderModel.canRemove || this.canAdd != folderModel.canAdd || this.hidden != folderModel.hidden || this.checkable != folderModel.checkable) {
                return false;
            }
            // listeners are compared by presence only
            if ((this.onItemClick == null) != (folderModel.onItemClick == null)) {
                return false;
            }
            if ((this.onActionClick == null) != (folderModel.onActionClick == null)) {
                return false;
            }
            if ((this.clickListener == null) != (folderModel.clickListener == null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mirrors equals field for field, with each listener adding 1 when present and 0 when
        // null, so models that are equal by equals always hash alike.
        int hashCode = (super.hashCode() * 28629151) + (this.counter != null ? this.counter.hashCode() : 0);
        int hashCode2 = ((((((((hashCode * 31) + (this.label != null ? this.label.hashCode() : 0)) * 31) + (this.canRemove ? 1 : 0)) * 31) + (this.canAdd ? 1 : 0)) * 31) + (this.hidden ? 1 : 0)) * 31;
        int hashCode3 = (((((hashCode2 + (this.checkable ? 1 : 0)) * 31) + (this.onItemClick != null ? 1 : 0)) * 31) + (this.onActionClick != null ? 1 : 0)) * 31;
        return hashCode3 + (this.clickListener != null ? 1 : 0);
    }

    /**
     * Overrides only to return this same instance after super.id sets the id.
     */
    @Override
    public final EpoxyModel<ReportsFolderItem.ViewHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ReportsFolderItem.ViewHolder viewHolder) {
    }

    @Override
    protected final ReportsFolderItem.ViewHolder createNewHolder(ViewParent parent) {
        // Returns a fresh holder for every new view.
        return new ReportsFolderItem.ViewHolder();
    }

    /**
     * Prints clickListener but not the other two listeners.
     */
    @Override
    public final String toString() {
        Integer counter = this.counter;
        String label = this.label;
        boolean canRemove = this.canRemove;
        boolean canAdd = this.canAdd;
        boolean hidden = this.hidden;
        boolean checkable = this.checkable;
        Object clickListener = this.clickListener;
        return "FolderModel_{counter=" + counter + ", label=" + label + ", canRemove=" + canRemove + ", canAdd=" + canAdd + ", hidden=" + hidden + ", checkable=" + checkable + ", clickListener=" + clickListener + "}" + super.toString();
    }

    public FolderModel() {
        // label starts as "", never null.
        this.label = "";
    }
}
