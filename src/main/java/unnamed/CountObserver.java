/*
 * LiveData observer that writes a countdown's remaining seconds into the bound row's time view as
 * H:MM:SS and makes that view visible.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import java.time.Duration;

/**
 * Shows a recruitment order's seconds left (its QueueTimer) in the row's time view.
 */
public final class CountObserver implements Observer<Integer> {
    public final RecruitmentQueueRow.Holder holder;
    public final RecruitmentQueueRow row;

    public CountObserver(RecruitmentQueueRow.Holder holder, RecruitmentQueueRow row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public void onChanged(Integer seconds) {
        // A null value shows as 0:00:00. For example, 3725 seconds shows as 1:02:05.
        holder.getBinding().tvTime.setText(DurationFormatter.format(Duration.ofSeconds(seconds != null ? seconds : 0)));
        holder.getBinding().tvTime.setVisibility(View.VISIBLE);
    }
}
