/*
 * Gson fills the annotated fields of one queued order from the server's JSON; the plain fields are
 * display state that list-building code sets afterwards. Because the class has a no-argument
 * constructor, initializers run first and survive any key the JSON leaves out.
 */
package unnamed;

import air.com.soldelin.common.response.main.construction_info.Features;
import air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * One entry of the headquarters' building queue ("queue" of main_construction_info). The JSON fields
 * come from the server; the others are set while the list is built (ConstructionListModel) and shown.
 */
public final class BuildingQueueEntry {
    @SerializedName("id")
    public String id;
    @SerializedName("building")
    private String iconName;
    @SerializedName("label")
    private String label;
    @SerializedName("level")
    private Integer level;
    @SerializedName("level_text")
    private String levelText;
    @SerializedName("date")
    private String dateText;
    /**
     * Stays -1 when the JSON has no "time_left", so -1 means the key was absent or the server sent
     * -1.
     */
    @SerializedName("time_left")
    public int remainingSeconds = -1;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("can_change_order")
    public boolean canChangeOrder = true;
    @SerializedName("features")
    private Features features;

    public boolean cancelable = true;
    public boolean movable = true;
    public boolean showChangeOrder;
    public boolean showDivider = true;
    public int index;
    public int displayIndex;
    /**
     * Final and starts empty, so code that builds the list adds to it in place rather than
     * assigning a new one.
     */
    public final LinkedList<BaseBuildInstant> instants = new LinkedList<>();

    public String getIconName() {
        return iconName;
    }

    public String getLabel() {
        return label;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLevelText() {
        return levelText;
    }

    public String getDateText() {
        return dateText;
    }

    /**
     * Boxes the int field, so unlike getLevel this never returns null.
     */
    public Integer getRemainingSeconds() {
        return remainingSeconds;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Features getFeatures() {
        return features;
    }
}
