package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameNavFragment;
import air.com.soldelin.staemme.game.village.VillageStates;

public final class GameNavDestinationListener implements NavigationController.DestinationListener {
    public final GameNavFragment fragment;

    public GameNavDestinationListener(GameNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDestinationChanged(NavigationController controller, NavigationDestination destination) {
        GameNavFragment fragment = this.fragment;
        BaseFragment villageGameFragment = fragment.villageGameFragment;
        // Leaving the game destination removes the attached village game fragment.
        if (villageGameFragment.isAdded() && !villageGameFragment.isDetached() && destination.id != R.id.game_nav) {
            // Removal happens only while the village fragment is added and not detached. The
            // method then returns without rendering.
            FragmentAdapters parent = fragment.getChildFragmentManager();

            FragmentOperations operations = new FragmentOperations(parent);
            operations.remove(villageGameFragment);
            operations.commit();
            return;
        }
        // Arriving at the game destination re-renders the current village state. This happens only
        // when a state exists and the binding is set.
        if (destination.id == R.id.game_nav) {
            VillageStates.VillageState villageState = (VillageStates.VillageState) fragment.getViewModel().villageState
                    .getValue();
            if (villageState != null && fragment.binding != null) {
                fragment.renderState(villageState);
            }
        }
    }
}
