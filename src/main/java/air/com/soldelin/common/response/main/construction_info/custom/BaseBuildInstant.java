/*
 * Holds an instant-build offer that Gson reads from JSON: a button, a cost, an initial on/off
 * state, an availability window given by two long bounds, and a tooltip, plus fixed texts for a
 * dialog's title and its ok and cancel labels. The fields are final and are set only through the
 * constructors, and the no-argument constructor passes through the masked constructor.
 */
package air.com.soldelin.common.response.main.construction_info.custom;

import air.com.soldelin.common.response.main.construction_info.Button;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

@Keep
public class BaseBuildInstant {

    @SerializedName("available_from")
    private final long availableFrom;
    @SerializedName("available_to")
    private final long availableTo;
    @SerializedName("button")
    private final Button button;
    @SerializedName("cost")
    private final int cost;
    @SerializedName("initial_state")
    private final boolean initialState;
    @SerializedName("tooltip")
    private final String tooltip;

    /**
     * Gson can call this no-argument constructor and then write the annotated final fields
     * reflectively, so JSON values replace the defaults set here.
     */
    public BaseBuildInstant() {
        // Mask 63 is 1+2+4+8+16+32, so all six bits are set and every argument is replaced: button
        // and tooltip become null, the three numbers 0, and initialState false.
        this(null, 0, false, 0, null, 0, 63, null);
    }

    /**
     * The parameter order differs from the field order: availableTo comes before tooltip, and
     * availableFrom is last.
     */
    public BaseBuildInstant(
            Button button,
            int cost,
            boolean initialState,
            long availableTo,
            String tooltip,
            long availableFrom
    ) {
        super();
        this.button = button;
        this.cost = cost;
        this.initialState = initialState;
        this.availableTo = availableTo;
        this.tooltip = tooltip;
        this.availableFrom = availableFrom;
    }

    public final long getAvailableFrom() {
        return this.availableFrom;
    }

    public final long getAvailableTo() {
        return this.availableTo;
    }

    /**
     * Not final, unlike the other dialog texts, so a subclass can supply its own body message.
     */
    public String getBodyMessage() {
        return "";
    }

    public final Button getButton() {
        return this.button;
    }

    public final String getCancelLabel() {
        return "Cancel";
    }

    public final int getCost() {
        return this.cost;
    }

    public final String getDialogTitle() {
        return "Premium Points required";
    }

    public final boolean getInitialState() {
        return this.initialState;
    }

    public final String getOkLabel() {
        return "Okay";
    }

    public final String getTooltip() {
        return this.tooltip;
    }

    /**
     * Bit n of mask, counting from bit 0, swaps the n-th parameter for its default. For example,
     * mask 6 (bits 1 and 2) zeroes cost and sets initialState false, keeping the other four. The
     * marker is ignored and only keeps this signature distinct.
     */
    public BaseBuildInstant(
            Button button, int cost, boolean initialState, long availableTo, String tooltip, long availableFrom, int mask, DefaultConstructorMarker defaultMarker
    ) {
        this(((mask & 1) != 0) ? null : button, (mask & 2) != 0 ? 0 : cost, (mask & 4) != 0 ? false : initialState, (mask & 8) != 0 ? 0 : availableTo, (mask & 16) != 0 ? null : tooltip, (mask & 32) != 0 ? 0 : availableFrom);
    }
}
