/*
 * Waits through layout callbacks until a FrameLayout container is attached to a parent, then binds
 * a settings view holder once.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final SettingsViewHolder callback;
    public final FrameLayout container;
    public final SettingsHost owner;

    public LayoutChangeListener(SettingsHost settingsHost, FrameLayout frameLayout, SettingsViewHolder settingsViewHolder) {
        this.owner = settingsHost;
        this.container = frameLayout;
        this.callback = settingsViewHolder;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FrameLayout frameLayout = this.container;
        ViewParent parent = frameLayout.getParent();
        // With no parent yet, the listener stays registered and checks again at the next layout
        // change.
        if (parent != null) {
            // It removes itself before calling bindHolder, so a layout pass triggered by the
            // binding cannot call this again.
            frameLayout.removeOnLayoutChangeListener(this);
            this.owner.bindHolder(this.callback);
        }
    }
}
