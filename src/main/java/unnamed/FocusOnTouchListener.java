/*
 * Requests focus for a touched view lacking it, and returns false so touch handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (!view.hasFocus()) {
			view.requestFocus();
		}

		return false;
	}
}
