/*
 * Holds the fragment and frame layout it is given; the FragmentManagerHost argument is not stored.
 */
package unnamed;

import android.widget.FrameLayout;

public final class FragmentContainerListener extends FragmentAdapters.Listener {
    public final FrameLayout container;
    public final BaseFragment2 fragment;

    public FragmentContainerListener(FragmentManagerHost fragmentManagerHost, BaseFragment2 baseFragment, FrameLayout frameLayout) {
        this.fragment = baseFragment;
        this.container = frameLayout;
    }
}
