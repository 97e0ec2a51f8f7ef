/*
 * Reacts to navigation changes in the game nav host. Moving to any destination other than game_nav
 * removes the village game fragment while it is added and not detached. Arriving at game_nav
 * re-renders the current village status.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.GameNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class GameNavDestinationListener implements NavController.OnDestinationChangedListener {
    public final GameNavFragment fragment;

    public GameNavDestinationListener(GameNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        GameNavFragment fragment = this.fragment;
        Fragment villageGameFragment = fragment.villageGameFragment;
        // Leaving the game destination removes the attached village game fragment.
        if (villageGameFragment.isAdded() && !villageGameFragment.isDetached() && destination.getId() != R.id.game_nav) {
            FragmentManager parent = fragment.getChildFragmentManager();

            // The removal runs in its own transaction on the child fragment manager that holds the
            // village fragment.
            FragmentTx operations = new FragmentTx(parent);
            operations.remove(villageGameFragment);
            operations.commit();
            return;
        }
        if (destination.getId() == R.id.game_nav) {
            GameVM.Status2 villageState = fragment.getViewModel().getStatusLive()
                    .getValue();
            // Renders only when a status value exists and the view binding is still set, so
            // nothing touches a destroyed view.
            if (villageState != null && fragment.binding != null) {
                fragment.renderState(villageState);
            }
        }
    }
}
