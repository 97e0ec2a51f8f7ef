package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the recruitment list at the top when rows are inserted there (a new load).
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final RecruitmentFragment fragment;

    public AdapterObserver(RecruitmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (positionStart == 0 && fragment.binding != null) {
            ((RecyclerView) fragment.binding.list).scrollToPosition(0);
        }
    }
}
