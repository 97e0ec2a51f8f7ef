/*
 * Concrete TitleFragmentBase that passes a fragment and a title string straight to it.
 */
package unnamed;

public final class TitledFragment extends TitleFragmentBase {
    public TitledFragment(BaseFragment2 fragment, String title) {
        super(fragment, title);
    }
}
