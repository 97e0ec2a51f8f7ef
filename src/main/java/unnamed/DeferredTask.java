/*
 * A Runnable whose work depends on taskKind. Kind 0 treats the payload as an EpoxyRecyclerView:
 * when its l is true, it detaches the adapter and, on tablets, clears the recycled view pool. Any
 * other kind treats the payload as an ActivityWatcher and logs the text of the watched activity's
 * views.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class DeferredTask implements Runnable {
    public final int taskKind;
    public final Object payload;

    @Override
    public final void run() {
        int kind = this.taskKind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) payload;
                // l is reset first, so repeated runs do nothing until it is set again. The adapter
                // is swapped out with removeAndRecycleExistingViews true and kept in i before the
                // pool is cleared.
                if (recyclerView.l) {
                    recyclerView.l = false;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        recyclerView.swapAdapter(null, true);
                        recyclerView.i = adapter;
                    }
                    if (DeviceUtils.isTablet(recyclerView.getContext())) {
                        recyclerView.getRecycledViewPool().clear();
                    }
                }
                return;
            }
            default: {
                ActivityWatcher activityWatcher = (ActivityWatcher) payload;
                // The whole branch is skipped when ActivityWatcher is in
                // CrashReporter.ignoredClasses. Views flagged by SensitiveInputDetector are passed
                // over, and only texts of 1 to 300 characters are logged. Ordinary exceptions are
                // dropped silently, while other throwables are reported against ActivityWatcher.
                if (!CrashReporter.ignoredClasses.contains(ActivityWatcher.class)) {
                    try {
                        Reference activityRef = activityWatcher.activityRef;
                        View rootView = ViewHelper.findRootView((Activity) activityRef.get());
                        Activity activity = (Activity) activityRef.get();
                        if (rootView != null && activity != null) {
                            for (View view : (ArrayList<View>) ViewTreeUtils.collectViews(rootView)) {
                                if (SensitiveInputDetector.isSensitive(view)) {
                                    continue;
                                }
                                String text = ViewTreeUtils.getText(view);
                                if (text.length() > 0 && text.length() <= 300) {
                                    String localClassName = activity.getLocalClassName();
                                    AutoEventLogger.Companion.logClick(view, rootView, localClassName);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        // ignored
                    } catch (Throwable throwable) {
                        CrashReporter.report(throwable, ActivityWatcher.class);
                    }
                }
                return;
            }
        }
    }

    public DeferredTask(int taskKind, Object payload) {
        this.taskKind = taskKind;
        this.payload = payload;
    }
}
