/*
 * Epoxy model for one report row that adds value-based equality, hashing and a debug string on top
 * of ReportModelBase. Epoxy compares models with equals and hashCode when diffing to decide
 * whether a row changed and must be rebound. Both methods compare the title, subtitle, status, the
 * three indicator resources, the filter flag and selection by value. The swipe view and click
 * listener are compared only by whether they are set. The pre-bind, post-bind and unbind hooks do
 * nothing, and createNewHolder always returns a fresh ReportHolder.
 */
package unnamed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class ReportModel extends ReportModelBase implements GeneratedModel<ReportModelBase.ReportHolder> {
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ReportModelBase.ReportHolder reportHolder, int position) {

    }

    @Override
    public final void handlePostBind(ReportModelBase.ReportHolder reportHolder, int position) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Other model types, and any mismatch in the base model's own fields, are unequal
            // before the report fields are checked.
            if (!(obj instanceof ReportModel) || !super.equals(obj)) {
                return false;
            }
            ReportModelBase reportModelBase = (ReportModel) obj;
            String str = reportModelBase.title;
            String str2 = this.title;
            // Strings and Integers compare null-safely: two nulls match, but null against a value
            // does not.
            if (str2 != null ? str2.equals(str) : str == null) {
                str2 = reportModelBase.subtitle;
                str = this.subtitle;
                if (str != null ? str.equals(str2) : str2 == null) {
                    if (this.status == reportModelBase.status) {
                        Integer num = reportModelBase.indicatorRes;
                        Integer num2 = this.indicatorRes;
                        if (num2 != null ? num2.equals(num) : num == null) {
                            num = reportModelBase.haulRes;
                            num2 = this.haulRes;
                            if (num2 != null ? num2.equals(num) : num == null) {
                                num = reportModelBase.forwardedRes;
                                num2 = this.forwardedRes;
                                if (num2 != null ? num2.equals(num) : num == null) {
                                    if (this.folderFilterApplied == reportModelBase.folderFilterApplied) {
                                        // The swipe view and click listener count only as present
                                        // or absent, so replacing one non-null listener with
                                        // another keeps the models equal.
                                        if ((this.swipeView == null ? 1 : 0) == (reportModelBase.swipeView == null ? 1 : 0)) {
                                            if ((this.clickListener == null ? 1 : 0) == (reportModelBase.clickListener == null ? 1 : 0) && this.selected == reportModelBase.selected) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds a 31-based polynomial over the same fields equals uses, seeded from the base hash
        // times 28629151. Null fields add 0, so models that are equal also hash alike.
        int hashCode = ((super.hashCode() * 28629151) + (this.title != null ? this.title.hashCode() : 0)) * 31;
        int hashCode2 = (((hashCode + (this.subtitle != null ? this.subtitle.hashCode() : 0)) * 31) + this.status) * 31;
        hashCode = (hashCode2 + (this.indicatorRes != null ? this.indicatorRes.hashCode() : 0)) * 31;
        hashCode2 = (hashCode + (this.haulRes != null ? this.haulRes.hashCode() : 0)) * 31;
        hashCode = (hashCode2 + (this.forwardedRes != null ? this.forwardedRes.hashCode() : 0)) * 31;
        int i = this.folderFilterApplied ? 1 : 0;
        // The swipe view and listener add 1 when set and 0 when null, matching the presence-only
        // check in equals. folderFilterApplied and selected add 1 when true.
        hashCode2 = (((hashCode + i) * 31) + (this.swipeView != null ? 1 : 0)) * 31;
        hashCode = (this.clickListener != null ? 1 : 0);
        return ((hashCode2 + hashCode) * 31) + (this.selected ? 1 : 0);
    }

    @Override
    public final EpoxyModel<ReportModelBase.ReportHolder> id(long j) {
        // Stores the id through the base class and returns this model so calls can chain.
        super.id(j);
        return this;
    }

    @Override
    public final void unbind(ReportModelBase.ReportHolder reportHolder) {
    }

    @Override
    protected final ReportModelBase.ReportHolder createNewHolder(ViewParent parent) {
        return new ReportModelBase.ReportHolder();
    }

    /**
     * Labels differ from field names. subtitle prints as date and status as indexStat. The three
     * resources print as circle, haul and forwarded indicators, folderFilterApplied as removeMode
     * and clickListener as onCLick. swipeView is left out, and the base string is appended after
     * the closing brace.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ReportModel_{title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", date=");
        stringBuilder.append(this.subtitle);
        stringBuilder.append(", indexStat=");
        stringBuilder.append(this.status);
        stringBuilder.append(", circleIndicator=");
        stringBuilder.append(this.indicatorRes);
        stringBuilder.append(", haulIndicator=");
        stringBuilder.append(this.haulRes);
        stringBuilder.append(", forwardedIndicator=");
        stringBuilder.append(this.forwardedRes);
        stringBuilder.append(", removeMode=");
        stringBuilder.append(this.folderFilterApplied);
        stringBuilder.append(", onCLick=");
        stringBuilder.append(this.clickListener);
        stringBuilder.append(", selected=");
        stringBuilder.append(this.selected);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }
}
