/*
 * Touch listener that fires the row's onRowClick callback, when one is set, at the moment a finger
 * goes down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

public final class ViewPressListener implements View.OnTouchListener {
    @NonNull
    public final RecruitmentQueueRow host;

    public ViewPressListener(@NonNull RecruitmentQueueRow host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN triggers the callback, so it runs on press rather than release, and at
        // most once per gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            @Nullable final Function1<? super View, kotlin.Unit> pressListener = this.host.onRowClick;
            if (pressListener != null) {
                pressListener.invoke(v);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
