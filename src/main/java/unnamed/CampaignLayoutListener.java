/*
 * Sizes the campaign banner once the dialog view has been laid out, then wires the close button.
 * The wanted width and height come in shared Ref.IntRef holders, so whatever the creator stored in
 * them before layout is what gets read. The fitted size, the campaign's image and its id go to
 * CampaignDialogFragment.updateBannerSize.
 */
package unnamed;

import air.com.soldelin.staemme.game.crm.CampaignDialogFragment;

import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Waits for the campaign dialog's first layout, then fits the picture (twice its given size) into
 * the view less 32 dp (as the fragment's own fitting does), keeping its proportions, and wires
 * the close button.
 */
public final class CampaignLayoutListener implements View.OnLayoutChangeListener {
    public final Ref.IntRef widthRef;
    public final Ref.IntRef heightRef;
    public final CampaignDialogFragment fragment;
    public final CampaignDialogFragment.Campaign campaign;

    public CampaignLayoutListener(Ref.IntRef widthRef, Ref.IntRef heightRef, CampaignDialogFragment fragment,
            CampaignDialogFragment.Campaign campaign) {
        this.widthRef = widthRef;
        this.heightRef = heightRef;
        this.fragment = fragment;
        this.campaign = campaign;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Removed first, so this body runs once for each registration, however many layout passes
        // follow.
        view.removeOnLayoutChangeListener(this);
        int widthAvailable = view.getWidth() - AdapterFactory.dpToPx(view.getContext(), 32);
        int heightAvailable = view.getHeight() - AdapterFactory.dpToPx(view.getContext(), 32);
        int widthFinal = this.widthRef.element;
        int heightFinal = this.heightRef.element;
        // Width is fitted first and the height scaled by the same ratio. For example, wanting
        // 600×400 with 300 px of width available gives a height of 300/600*400 = 200. The float
        // division keeps the ratio from truncating to 0 before the int cast.
        if (widthAvailable < widthFinal) {
            heightFinal = (int) ((float) widthAvailable / widthFinal * heightFinal);
            widthFinal = widthAvailable;
        }
        // Height is then checked against the possibly reduced value. For example, 300×200 with 150
        // px of height available gives a width of 150/200*300 = 225, so both limits hold and the
        // proportions are kept.
        if (heightAvailable < heightFinal) {
            widthFinal = (int) ((float) heightAvailable / heightFinal * widthFinal);
            heightFinal = heightAvailable;
        }
        CampaignDialogFragment.updateBannerSize(this.fragment, widthFinal, heightFinal, this.campaign.image, this.campaign.id);
        // With a null binding only the resize happens and the close button gets no listener.
        CampaignBinding binding = this.fragment.binding;
        if (binding != null) {
            binding.closeButton.setOnClickListener(new CampaignClickListener(this.fragment));
        }
    }
}
