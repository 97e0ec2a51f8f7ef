/*
 * Scroll listener for the headquarters screen's list: when scrolling settles at the very top, it
 * stops the build-queue timer and the countdown job, then submits the adapter's current items
 * again. It works entirely through the host fragment's binding and adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Timer;

import kotlinx.coroutines.Job;

/**
 * Runs on each scroll-state change, including the change to idle.
 */
public final class VillageScrollListener extends RecyclerView.OnScrollListener {
    public final VillageHeadquartersFragment host;

    public VillageScrollListener(VillageHeadquartersFragment host) {
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        View firstVisibleItem;
        // A null binding means no view is attached, so nothing happens.
        WelcomeViewBinding binding = this.host.getBinding();
        // Reload only when the list is empty or scrolled back to the very top
        if (binding != null && (((RecyclerView) binding.actionTwo).getChildCount() == 0 || ((firstVisibleItem = ((RecyclerView) binding.actionTwo).getChildAt(0)) != null && firstVisibleItem.getTop() == 0))) {
            // Needs both the adapter and its item list; the same list is passed back to submit
            // further down.
            if (this.host.getAdapter() != null && this.host.getAdapter().items != null) {
                List defaultList = this.host.getAdapter().items;
                AdapterDelegates factories = this.host.getAdapter().viewFactories;
                BuildQueueAdapter adapter = factories.getBuildQueueDelegate();

                // A cancelled java.util.Timer cannot schedule again, so its reference is cleared
                // after cancel.
                Timer timer = adapter.refreshTimer;
                if (timer != null) {
                    timer.cancel();
                    adapter.refreshTimer = null;
                }

                ScreenHostHolder holder = factories.getScreenHostHolder();
                Job subscription = holder.getCountdown();

                // Cleared after cancelling so no finished job is left in the holder.
                if (subscription != null) {
                    // Passing null cancels the coroutine job with the default
                    // CancellationException.
                    subscription.cancel(null);
                    holder.setCountdown(null);
                }

                // The adapter is fetched again and null-checked before submitting the saved list.
                MixedItemAdapter currentAdapter = this.host.getAdapter();
                if (currentAdapter != null) {
                    currentAdapter.submit(defaultList);
                }
            }
        }
    }
}
