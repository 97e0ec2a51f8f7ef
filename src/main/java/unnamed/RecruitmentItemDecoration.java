package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Item decoration for the recruitment list that adds spacing above label rows.
 */
public final class RecruitmentItemDecoration extends RecyclerView.ItemDecoration
{
    public final air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment fragment;

    public RecruitmentItemDecoration(air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment recruitmentFragment) {
        super();
        this.fragment = recruitmentFragment;
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        rect.getClass();
        state.getClass();

        // Reset first, so a row gets no offset unless the label rule applies.
        rect.setEmpty();

        // While a diff is still pending, the adapter's models may not match the list's positions, so
        // no spacing is added.
        final boolean busy = recyclerView.hasPendingAdapterUpdates();
        if (!busy) {
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            
            // -1 means the view has no adapter position.
            if (childAdapterPosition != -1) {
                final EpoxyModel<?> buildModel = fragment.getController().getAdapter().getModelAtPosition(childAdapterPosition);

                // Add top spacing above label rows, except near the top of the list
                if (buildModel instanceof RecruitmentLabelItem && childAdapterPosition > 2) {
                    // 22 dp gap above the label, nothing on the other sides.
                    rect.set(0, (int) (22 * fragment.requireContext().getResources().getDisplayMetrics().density + 0.5f), 0, 0);
                }
            }
        }
    }
}
