/*
 * A click listener that flips a ToggleFragment's toggle view and then updates the fragment from
 * it.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleFragment fragment;

    public ToggleClickListener(ToggleFragment toggleFragment) {
        this.fragment = toggleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToggleFragment toggleFragment = this.fragment;
        // The view is toggled first, so applyToggleState reads the new state before refreshState
        // runs.
        toggleFragment.toggleView.toggle();
        toggleFragment.applyToggleState(toggleFragment.toggleView);
        toggleFragment.refreshState();
    }
}
