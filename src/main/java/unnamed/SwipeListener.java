package unnamed;

import android.view.View;

/**
 * Told when a list row's delete control is tapped, with the row's view (the row is then swiped
 * open).
 */
public interface SwipeListener {
    void onSwipe(View view);
}
