/*
 * Holds the top bar's views as handed in by whoever inflates it. These are back and village-info
 * buttons (plain, left and right), the resource row with clay, iron, population and wood as
 * checkable texts, and the current village name. The constructor only stores each reference;
 * nothing is looked up or checked for null here.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** View binding of the game tab's top bar (layout_village_topbar in fragment_game_nav). */
public final class TopBarBinding {
    public final ImageButton btnBack;
    public final ImageButton btnVillageInfo;
    public final ImageButton btnVillageInfoLeft;
    public final ImageButton btnVillageInfoRight;
    public final LinearLayout llResource;
    public final CheckedTextView tvClay;
    public final AppCompatTextView tvCurrentVillage;
    public final CheckedTextView tvIron;
    public final CheckedTextView tvPop;
    public final CheckedTextView tvWood;

    /**
     * Arguments come in alphabetical order of the field names, not in screen order. Swapping two
     * arguments of the same type still compiles and binds the wrong view.
     */
    public TopBarBinding(ImageButton btnBack, ImageButton btnVillageInfo, ImageButton btnVillageInfoLeft, ImageButton btnVillageInfoRight,
                         LinearLayout llResource, CheckedTextView tvClay, AppCompatTextView tvCurrentVillage, CheckedTextView tvIron,
                         CheckedTextView tvPop, CheckedTextView tvWood) {
        this.btnBack = btnBack;
        this.btnVillageInfo = btnVillageInfo;
        this.btnVillageInfoLeft = btnVillageInfoLeft;
        this.btnVillageInfoRight = btnVillageInfoRight;
        this.llResource = llResource;
        this.tvClay = tvClay;
        this.tvCurrentVillage = tvCurrentVillage;
        this.tvIron = tvIron;
        this.tvPop = tvPop;
        this.tvWood = tvWood;
    }
}
