package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewPressListener implements View.OnTouchListener {
    @NonNull
    public final RecruitmentQueueRow host;

    public ViewPressListener(@NonNull RecruitmentQueueRow host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press notifies the row's handler; onRowClick is read each time and may
        // be null.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            @Nullable final ClickHandler pressListener = this.host.onRowClick;
            if (pressListener != null) {
                pressListener.onPressed(v);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
