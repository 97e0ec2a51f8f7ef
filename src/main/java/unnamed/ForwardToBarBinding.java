/*
 * Groups the bar's three final text views, set once in the constructor, so ForwardBinding exposes
 * the whole bar as one nested binding (barBinding).
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The forward-mail screen's bar (layout_forward_to): title, "Send" and "Close".
 */
public final class ForwardToBarBinding {
    public final AppCompatTextView titleView;
    public final AppCompatTextView actionView;
    public final AppCompatTextView closeView;

    public ForwardToBarBinding(AppCompatTextView titleView, AppCompatTextView actionView, AppCompatTextView closeView) {
        this.titleView = titleView;
        this.actionView = actionView;
        this.closeView = closeView;
    }
}
