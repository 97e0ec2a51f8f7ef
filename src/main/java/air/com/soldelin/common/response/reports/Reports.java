package air.com.soldelin.common.response.reports;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.JsonArrays;
import unnamed.ReportItem;
import unnamed.hm1;
import unnamed.hn1;
import unnamed.jm1;
import unnamed.km1;
import unnamed.vl1;
import unnamed.zl1;

/**
 * Parsing goes through the nested ReportsDeserializer below.
 */
@vl1(Reports.ReportsDeserializer.class)
public final class Reports {
    public final ArrayList reports;

    public Reports(ArrayList result) {
        this.reports = result;
    }

    /**
     * Equality and hash use only the reports list, so two instances with equal lists compare
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Reports) {
                Reports other2 = (Reports) other;
                if (this.reports.equals(other2.reports)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reports.hashCode();
    }

    @Override
    public final String toString() {
        return "Reports(reports=" + this.reports + ")";
    }

    public static final class ReportsDeserializer implements jm1 {
        @Override
        public final Object deserialize(km1 json, Type typeOfT, hm1 context) {
            ArrayList reportsList = new ArrayList<>();
            // Expects a "result" member holding an array of rows, each row itself a positional
            // array.
            for (km1 element : json.l().s("result").j().g) {
                zl1 item = element.j();
                // Indices 0 to 5 are strings, in the same order as the ReportItem constructor
                // arguments.
                String playerId = JsonArrays.getString(item, 0);
                String username = JsonArrays.getString(item, 1);
                String mapId = JsonArrays.getString(item, 2);
                String date = JsonArrays.getString(item, 3);
                String villageId = JsonArrays.getString(item, 4);
                String reportType = JsonArrays.getString(item, 5);
                // Index 6 is read as an int; index 7 becomes a null subject when that element is
                // an hn1.
                int isMarked = item.r(6).h();
                km1 subjectAsJsonElement = item.r(7);
                String subject = subjectAsJsonElement instanceof hn1 ? null : item.r(7).q();
                reportsList.add(new ReportItem(playerId, username, mapId, date, villageId, reportType, isMarked, subject));
            }
            return new Reports(reportsList);
        }
    }
}
