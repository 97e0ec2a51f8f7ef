/*
 * Concrete TargetFragmentBase that passes a fragment and a target string straight to it.
 */
package unnamed;

public final class TargetedFragment extends TargetFragmentBase {
    public TargetedFragment(BaseFragment2 fragment, String target) {
        super(fragment, target);
    }
}
