/*
 * In-app review interface: launchReviewFlow takes an Activity and a ReviewInfo, and both methods
 * return Play services Tasks.
 */
package unnamed;

import android.app.Activity;

public interface ReviewManager {
    com.google.android.gms.tasks.Task launchReviewFlow(Activity activity, com.google.android.play.core.review.ReviewInfo reviewInfo);

    com.google.android.gms.tasks.Task requestReviewInfo();
}
