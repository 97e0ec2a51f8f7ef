package unnamed;

/**
 * Model for one report row. Its fields live in ReportModelBase, and its holder state is a
 * ReportHolder.
 */
public final class ReportModel extends ReportModelBase implements ModelCallbacks<ReportModelBase.ReportHolder> {
    @Override
    public final void handleVisibilityChanged(Object obj) {
        // The cast throws ClassCastException for any other type. Nothing else happens here, and
        // the same holds for handlePostBind and restoreState.
        ReportModelBase.ReportHolder reportHolder = (ReportModelBase.ReportHolder) obj;
    }

    @Override
    public final void handlePostBind(Object obj) {
        ReportModelBase.ReportHolder reportHolder = (ReportModelBase.ReportHolder) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when super.equals agrees and every field below matches. listener and onClick
        // count only by whether they are set, so two models with different non-null callbacks are
        // equal.
        if (obj != this) {
            if (!(obj instanceof ReportModel) || !super.equals(obj)) {
                return false;
            }
            ReportModelBase reportModelBase = (ReportModel) obj;
            String str = reportModelBase.title;
            String str2 = this.title;
            if (str2 != null ? str2.equals(str) : str == null) {
                str2 = reportModelBase.date;
                str = this.date;
                if (str != null ? str.equals(str2) : str2 == null) {
                    if (this.indexStat == reportModelBase.indexStat) {
                        Integer num = reportModelBase.circleIndicator;
                        Integer num2 = this.circleIndicator;
                        if (num2 != null ? num2.equals(num) : num == null) {
                            num = reportModelBase.haulIndicator;
                            num2 = this.haulIndicator;
                            if (num2 != null ? num2.equals(num) : num == null) {
                                num = reportModelBase.forwardedIndicator;
                                num2 = this.forwardedIndicator;
                                if (num2 != null ? num2.equals(num) : num == null) {
                                    if (this.removeMode == reportModelBase.removeMode) {
                                        if ((this.listener == null ? 1 : 0) == (reportModelBase.listener == null ? 1 : 0)) {
                                            if ((this.onClick == null ? 1 : 0) == (reportModelBase.onClick == null ? 1 : 0) && this.selected == reportModelBase.selected) {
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
        // Mirrors equals with the same fields. listener and onClick add only 1 or 0 for presence,
        // so equal models hash alike. 28629151 equals 31^5.
        int hashCode = ((super.hashCode() * 28629151) + (this.title != null ? this.title.hashCode() : 0)) * 31;
        int hashCode2 = (((hashCode + (this.date != null ? this.date.hashCode() : 0)) * 31) + this.indexStat) * 31;
        hashCode = (hashCode2 + (this.circleIndicator != null ? this.circleIndicator.hashCode() : 0)) * 31;
        hashCode2 = (hashCode + (this.haulIndicator != null ? this.haulIndicator.hashCode() : 0)) * 31;
        hashCode = (hashCode2 + (this.forwardedIndicator != null ? this.forwardedIndicator.hashCode() : 0)) * 31;
        int i = this.removeMode ? 1 : 0;
        hashCode2 = (((hashCode + i) * 31) + (this.listener != null ? 1 : 0)) * 31;
        hashCode = (this.onClick != null ? 1 : 0);
        return ((hashCode2 + hashCode) * 31) + (this.selected ? 1 : 0);
    }

    /**
     * Returns this, so a chain keeps working on the same instance.
     */
    @Override
    public final ModelBuilder setId(long j) {
        super.setId(j);
        return this;
    }

    @Override
    public final void restoreState(Object obj) {
        ReportModelBase.ReportHolder reportHolder = (ReportModelBase.ReportHolder) obj;
    }

    /**
     * Each call builds a new, empty holder.
     */
    @Override
    public final ModelHolder createState() {
        return new ReportModelBase.ReportHolder();
    }

    @Override
    public final String toString() {
        // Prints the fields, then appends super.toString after the closing brace.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ReportModel_{title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", indexStat=");
        stringBuilder.append(this.indexStat);
        stringBuilder.append(", circleIndicator=");
        stringBuilder.append(this.circleIndicator);
        stringBuilder.append(", haulIndicator=");
        stringBuilder.append(this.haulIndicator);
        stringBuilder.append(", forwardedIndicator=");
        stringBuilder.append(this.forwardedIndicator);
        stringBuilder.append(", removeMode=");
        stringBuilder.append(this.removeMode);
        stringBuilder.append(", onCLick=");
        stringBuilder.append(this.onClick);
        stringBuilder.append(", selected=");
        stringBuilder.append(this.selected);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }
}
