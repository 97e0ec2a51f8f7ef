package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewFragment extends BaseFragment {
    public MapScreen viewModel;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Passes viewModel as it stands and a newly created default config on every call.
        return buildView(this.viewModel, CoroutineBuilders.createDefaultConfig());
    }
}
