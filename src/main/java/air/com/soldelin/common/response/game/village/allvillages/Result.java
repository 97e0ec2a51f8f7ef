/*
 * Holds the village list and default village parsed from a response's "result" object. Gson's
 * reflection fills defaultVillage as an ordinary object. villagesInCurrentGroup instead comes from
 * the nested VillageType adapter, whose read method turns an array of six-string arrays into
 * Village objects.
 */
package air.com.soldelin.common.response.game.village.allvillages;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.EmptyList;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

@Keep
public final class Result {

    @SerializedName("villages_in_current_group")
    @JsonAdapter(VillageType.class)
    private final List<Village> villagesInCurrentGroup = EmptyList.INSTANCE;

    @SerializedName("default_village")
    private Village defaultVillage;

    public final Village getDefaultVillage() {
        return defaultVillage;
    }

    public final List<Village> getVillagesInCurrentGroup() {
        return villagesInCurrentGroup;
    }

    @Override
    public String toString() {
        return "Result{" +
                "villagesInCurrentGroup=" + villagesInCurrentGroup +
                ", defaultVillage=" + defaultVillage +
                '}';
    }

    @Keep
    public static final class VillageType
            extends TypeAdapter<List<Village>> {

        @Override
        public List<Village> read(final JsonReader reader) throws java.io.IOException {
            reader.getClass();
            // The capacity of 1000 only presizes the list, so more villages still fit.
            final ArrayList arrayList = new ArrayList(1000);
            reader.beginArray();
            while (reader.hasNext()) {
                // Each village is its own inner array whose first six strings go to the Village
                // constructor in order, e.g. ["a","b","c","d","e","f"]. Fewer than six values, or
                // a JSON null among them, makes nextString throw, and a seventh element makes
                // endArray throw.
                reader.beginArray();

                arrayList.add(
                        new Village(
                                Objects.requireNonNull(reader.nextString()),
                                Objects.requireNonNull(reader.nextString()),
                                Objects.requireNonNull(reader.nextString()),
                                Objects.requireNonNull(reader.nextString()),
                                Objects.requireNonNull(reader.nextString()),
                                Objects.requireNonNull(reader.nextString())));
                reader.endArray();
            }
            reader.endArray();
            return arrayList;
        }

        @Override
        public void write(final JsonWriter jsonWriter, final List<Village> list) {
        }
    }
}
