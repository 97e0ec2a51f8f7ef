/*
 * Holds the report rows of a server reply and, through the JsonAdapter annotation, has Gson build
 * it with the nested deserializer. That deserializer walks the reply's "result" array, where each
 * entry is a positional array, and maps its first eight slots to one ReportItem. Equality, hash
 * and text form all come from the list alone.
 */
package air.com.soldelin.common.response.reports;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.annotations.JsonAdapter;

import unnamed.ReportItem;

@JsonAdapter(Reports.ReportsDeserializer.class)
public final class Reports {
    /**
     * Raw list of ReportItem in the reply's order. It must not be null, because equals and
     * hashCode call into it.
     */
    public final ArrayList reports;

    public Reports(ArrayList result) {
        this.reports = result;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another Reports whose list is equal
        // element by element.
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

    public static final class ReportsDeserializer implements JsonDeserializer<Reports> {
        @Override
        public final Reports deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            ArrayList reportsList = new ArrayList<>();
            for (JsonElement element : json.getAsJsonObject().get("result").getAsJsonArray()) {
                JsonArray item = element.getAsJsonArray();
                String playerId = getString(item, 0);
                String username = getString(item, 1);
                String mapId = getString(item, 2);
                String date = getString(item, 3);
                String villageId = getString(item, 4);
                String reportType = getString(item, 5);
                // Slot six is read as an int, so the numeric string "1" also gives 1.
                int isMarked = item.get(6).getAsInt();
                JsonElement subjectAsJsonElement = item.get(7);
                // Only slot seven may be JSON null, which becomes a null subject. A null in slots
                // zero to five makes getAsString throw.
                String subject = subjectAsJsonElement instanceof JsonNull ? null : item.get(7).getAsString();
                reportsList.add(new ReportItem(playerId, username, mapId, date, villageId, reportType, isMarked, subject));
            }
            return new Reports(reportsList);
        }

        private static String getString(JsonArray row, int index) {
            return row.get(index).getAsString();
        }
    }
}
