/*
 * Value wrapper that gives a ViewGroup's WindowId, captured once at construction, equality and
 * hashing, so holders match when their views share a window.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.WindowId;

public final class WindowIdHolder {
    public final WindowId windowId;

    public WindowIdHolder(ViewGroup viewGroup) {
        this.windowId = viewGroup.getWindowId();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WindowIdHolder) && ((WindowIdHolder) obj).windowId.equals(this.windowId);
    }

    @Override
    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
