package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of layout layout_crm_campaign: the close button, the campaign picture and its progress
 * indicator (kind tells the layout variant; 1 = the campaign dialog).
 */
public final class CampaignBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final View closeButton;
    public final View image;
    public final View progress;
    public final int kind;

    public CampaignBinding(RelativeLayout rootView, View closeButton, View image, View progress, int kind) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.image = image;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
