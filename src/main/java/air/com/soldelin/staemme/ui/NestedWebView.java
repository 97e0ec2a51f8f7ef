package air.com.soldelin.staemme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A WebView that keeps parent views from intercepting its touch events.
 */
public final class NestedWebView extends DefaultWebView {
    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Asked on every touch, so enclosing scrollers leave gestures to the page.
        this.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
