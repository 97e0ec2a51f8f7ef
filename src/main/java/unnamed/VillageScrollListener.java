package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Timer;

/**
 * Runs on every scroll state change and does nothing once the host binding is null.
 */
public final class VillageScrollListener extends RecyclerView.OnScrollListener {
    public final VillageHeadquartersFragment host;

    public VillageScrollListener(VillageHeadquartersFragment host) {
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        View firstVisibleItem;
        // Reload only when the list is empty or scrolled back to the very top
        if (this.host.binding != null && (((RecyclerView) this.host.binding.actionTwo).getChildCount() == 0 || ((firstVisibleItem = ((RecyclerView) this.host.binding.actionTwo).getChildAt(0)) != null && firstVisibleItem.getTop() == 0))) {
            if (this.host.adapter != null && this.host.adapter.items != null) {
                List defaultList = this.host.adapter.items;
                HeadquartersViewFactories factories = this.host.adapter.viewFactories;
                CountdownUpdater adapter = factories.countdownUpdater;

                // A cancelled java.util.Timer can't schedule again, so the reference is cleared as
                // well as cancelled.
                Timer timer = adapter.timer;
                if (timer != null) {
                    timer.cancel();
                    adapter.timer = null;
                }

				SubscriptionHolder holder = factories.subscriptionHolder;
                Subscription subscription = holder.subscription;

                // Cleared after disposal so no disposed subscription is left in the holder.
                if (subscription != null) {
                    subscription.dispose();
                    holder.subscription = null;
                }

                ListDiffAdapter currentAdapter = this.host.adapter;
                if (currentAdapter != null) {
                    // Resubmits the same item list captured above.
                    currentAdapter.submitItems(defaultList);
                }
            }
        }
    }
}
