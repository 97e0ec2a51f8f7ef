package unnamed;

import android.app.Activity;

/**
 * Both calls return a PlayTask rather than a direct result.
 */
public interface ReviewManager {
    PlayTask launchReviewFlow(Activity activity, ReviewData reviewInfo);

    PlayTask requestReviewInfo();
}
