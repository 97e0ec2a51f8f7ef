/*
 * Runs one of two UI actions, chosen by an integer kind, on an object passed in untyped. Kind 0
 * writes the welcome flags to a GameActivity's default shared preferences and then shows a
 * WelcomeBannerDialog, passing it the bottom navigation bar's height. Any other kind takes a
 * ReportsNavFragment, looks up its second child fragment and, when that is a NavHostFragment, pops
 * its back stack to the graph's start destination. Nothing is read from payload until run is
 * called.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.databinding.ActivityGameBinding;
import air.com.soldelin.staemme.game.reports.ReportsNavFragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Carries one of two actions selected by kind. payload must be a GameActivity for 0 and a
 * ReportsNavFragment for any other value, or the cast fails.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch in run: 0 selects the welcome banner, and every other value selects the
     * reports reset.
     */
    public final int kind;
    public final Object payload;

    public ActionRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Stays null unless the default branch finds a NavHostFragment, which keeps the later null
        // check meaningful.
        NavHostFragment fragment = null;
        switch (kind) {
            case 0:
                GameActivity act = (GameActivity) payload;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);

                // Each getClass call here only serves as a null check: a null value throws
                // NullPointerException before it is used.
                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();

                editor.getClass();
                // Both flags go through the same editor, so they are written together in one
                // batch.
                editor.putBoolean("welcome", true);
                editor.putBoolean("just_registered", false);
                editor.commit();
                editor.apply();

                WelcomeBannerDialog dialog = new WelcomeBannerDialog();
                ActivityGameBinding binding = act.getBinding();
                // The height is read when run executes, and View.getHeight returns 0 if the bottom
                // navigation has not been laid out yet. The dialog receives it under the key
                // "bottom".
                dialog.setArguments(BundleKt.bundleOf(new Pair[]{
                        new Pair<>("bottom", binding.bottomNavigation.getHeight())
                }));

                dialog.show(act.getSupportFragmentManager(), "welcome_banner");
                break;
            // Case 1 sized the resource counters' icons (R.id.tv_lumber..., ViewHelper.sizedForText,
            // not in the build); no caller uses it.
            default:
                ReportsNavFragment reportsNavFragment = (ReportsNavFragment) payload;

                List fragments = reportsNavFragment.getChildFragmentManager().getFragments();
                fragments.getClass();
                // Index 1 is the second child. getOrNull returns null when there are fewer than
                // two children, so the instanceof test fails and nothing is popped.
                Object obj = CollectionsKt.getOrNull(fragments, 1);
                if (obj instanceof NavHostFragment) {
                    fragment = (NavHostFragment) obj;
                }

                if (fragment != null) {
                    NavController navController = fragment.getNavController();
                    // With inclusive set to false, the start destination stays on the stack and
                    // only the screens above it are removed.
                    navController.popBackStack(navController.getGraph().getStartDestination(), false);
                }
                break;
        }
    }
}
