/*
 * Fragment that hosts a libGDX application. onCreateView builds the view from viewModel with a
 * default configuration, and runOnMap queues runnables through postRunnable onto the application's
 * render thread.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public final class ViewFragment extends AndroidFragmentApplication implements MapRunner {
    public MapScreen viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // viewModel must be assigned before the view is created, since it is passed here as is.
        return initializeForView(this.viewModel, new AndroidApplicationConfiguration());
    }

    @Override
    public final void runOnMap(Runnable runnable) {
        postRunnable(runnable);
    }
}
