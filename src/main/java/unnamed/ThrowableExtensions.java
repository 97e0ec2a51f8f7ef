/*
 * Finds the NavController of the navigation host with view id rootFragmentContainer inside the
 * given activity; Navigation.findNavController throws when that view carries no controller.
 */
package unnamed;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import air.com.soldelin.staemme.R;

/** Stands for androidx.navigation.Navigation.findNavController on GameActivity's tab host. */
public final class ThrowableExtensions {
    public static NavController navControllerOf(Activity activity) { return Navigation.findNavController(activity, R.id.rootFragmentContainer); }
}
