/*
 * Gson fills the private fields from the building JSON by their serialized names, and read-only
 * getters expose them. requirements, percentage and showDivider are public and are set afterwards
 * by the code that builds the list. The boxed Integer fields stay null when their key is absent,
 * while int and boolean fields default to 0 and false.
 */
package unnamed;

import air.com.soldelin.common.response.recruitment.Forecast;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * One building of main_construction_info's "buildings", read by BuildingsDeserializer; the
 * requirements are attached there, percentage and the divider flag while the list is built.
 */
public final class ConstructionOption {
    @SerializedName("id")
    private String buildingId;
    @SerializedName("name")
    private String name;
    /**
     * The current level is kept as a string, while level_next and max_level are read as ints.
     */
    @SerializedName("level")
    private String level;
    @SerializedName("level_next")
    private int targetLevel;
    @SerializedName("max_level")
    private int maxLevel;
    @SerializedName("wood")
    private Integer wood;
    /**
     * The JSON key "stone" is read into clay.
     */
    @SerializedName("stone")
    private Integer clay;
    @SerializedName("iron")
    private Integer iron;
    @SerializedName("pop")
    private Integer population;
    @SerializedName("build_time")
    private Integer buildTimeSeconds;
    @SerializedName("can_build")
    private boolean canBuild;
    @SerializedName("cheap")
    private boolean hasDiscount;
    @SerializedName("cheap_possible")
    private boolean canApplyDiscount;
    @SerializedName("image")
    private String icon;
    @SerializedName("error")
    private String errorText;
    @SerializedName("forecast")
    private Forecast resourceTimer;

    /**
     * The class has a no-argument constructor, so Gson runs these initializers: requirements
     * starts empty and showDivider true after parsing.
     */
    public final LinkedList<BuildingRequirement> requirements = new LinkedList<>();
    public int percentage;
    /**
     * Defaults to true, so every row gets a divider unless the list builder clears it.
     */
    public boolean showDivider = true;

    public String getBuildingId() {
        return buildingId;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public Integer getWood() {
        return wood;
    }

    public Integer getClay() {
        return clay;
    }

    public Integer getIron() {
        return iron;
    }

    public Integer getPopulation() {
        return population;
    }

    public Integer getBuildTimeSeconds() {
        return buildTimeSeconds;
    }

    public boolean getCanBuild() {
        return canBuild;
    }

    public boolean getHasDiscount() {
        return hasDiscount;
    }

    public boolean getCanApplyDiscount() {
        return canApplyDiscount;
    }

    public String getIcon() {
        return icon;
    }

    public String getErrorText() {
        return errorText;
    }

    public Forecast getResourceTimer() {
        return resourceTimer;
    }
}
