/*
 * Holds the map screen's views, each stored once by the constructor in a public final field that
 * callers read directly. The map panel and the search container work as a pair: the panel's x
 * tells whether the search panel is open, and the container's width sets how far the panel slides
 * (NavClickListener, MapTouchListener).
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_map_nav (the map screen), built by MapNavFragment.onCreateView.
 */
public final class MapControls {
    public final FrameLayout root;
    public final ImageButton btnMapLeft;
    public final ImageButton btnMapRight;
    public final ImageView btnSettings;
    public final LinearLayout ivForMoveTileSetFragment;
    public final ProgressViewHolder layoutProgress;
    public final LinearLayout llMapTopBar;
    public final LinearLayout llRotation;
    public final LinearLayout llXY;
    /**
     * Its width is the slide distance: with a width of 300 the map panel is dragged within x
     * -300..0 and on release snaps to -300 when below -150, else to 0.
     */
    public final LinearLayout mapSearchContainer;
    public final LinearLayout mapTop;
    /**
     * Its x is the only open/closed state: below 0 the search panel counts as open, and the right
     * button then resets the layout instead of sliding it again.
     */
    public final LinearLayout mapWithButton;
    public final LinearLayout miniMapTop;
    public final View stubView;
    public final TextInputLayout tlX;
    public final TextInputLayout tlY;
    public final TextView tvDistance;
    public final AppCompatTextView tvInfo;
    public final AppCompatTextView tvMapBottom;
    public final AppCompatTextView tvMapTop;
    public final TextView tvMiniMapSector;
    public final AppCompatTextView tvTopMsg;

    /**
     * Stores each argument unchecked into the field of the same name, so a null view fails only
     * later, when a listener uses that field.
     */
    public MapControls(FrameLayout root, ImageButton btnMapLeft, ImageButton btnMapRight, ImageView btnSettings,
                       LinearLayout ivForMoveTileSetFragment, ProgressViewHolder layoutProgress, LinearLayout llMapTopBar,
                       LinearLayout llRotation, LinearLayout llXY, LinearLayout mapSearchContainer, LinearLayout mapTop,
                       LinearLayout mapWithButton, LinearLayout miniMapTop, View stubView, TextInputLayout tlX,
                       TextInputLayout tlY, TextView tvDistance, AppCompatTextView tvInfo, AppCompatTextView tvMapBottom,
                       AppCompatTextView tvMapTop, TextView tvMiniMapSector, AppCompatTextView tvTopMsg) {
        this.root = root;
        this.btnMapLeft = btnMapLeft;
        this.btnMapRight = btnMapRight;
        this.btnSettings = btnSettings;
        this.ivForMoveTileSetFragment = ivForMoveTileSetFragment;
        this.layoutProgress = layoutProgress;
        this.llMapTopBar = llMapTopBar;
        this.llRotation = llRotation;
        this.llXY = llXY;
        this.mapSearchContainer = mapSearchContainer;
        this.mapTop = mapTop;
        this.mapWithButton = mapWithButton;
        this.miniMapTop = miniMapTop;
        this.stubView = stubView;
        this.tlX = tlX;
        this.tlY = tlY;
        this.tvDistance = tvDistance;
        this.tvInfo = tvInfo;
        this.tvMapBottom = tvMapBottom;
        this.tvMapTop = tvMapTop;
        this.tvMiniMapSector = tvMiniMapSector;
        this.tvTopMsg = tvTopMsg;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
