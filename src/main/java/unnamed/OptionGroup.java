package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One demolish entry of main_downgrades (a building with the levels it can be torn down by), read by
 * DemolishBuildingsDeserializer.
 */
public final class OptionGroup {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("level")
    private String level;
    @SerializedName("visible")
    private boolean visible = true;
    @SerializedName("options")
    private List<String> options;

    public boolean showDivider = true;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<String> getOptions() {
        return options;
    }
}
