package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One village group of the map data ("groups"): the ids of the villages it marks and the colour its
 * marker is drawn in.
 */
public final class RegionDef {
    @SerializedName("villages")
    private List<String> types;
    @SerializedName("r")
    private float red;
    @SerializedName("g")
    private float green;
    @SerializedName("b")
    private float blue;
    @SerializedName("a")
    private float alpha = 1.0f;
    /** The group's icon (a path whose last part names the icon). */
    @SerializedName("icon")
    private String path = "";

    public List<String> getTypes() {
        return types;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getPath() {
        return path;
    }
}
