package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.reports.ReportsNavFragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Carries one of three actions selected by kind. payload must be a GameActivity for 0, a View for
 * 1 and a ReportsNavFragment for any other value, or the cast fails.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object payload;

    public ActionRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        NavHostFragment fragment = null;
        switch (kind) {
            case 0:
                GameActivity act = (GameActivity) payload;
                int sharedState = GameActivity.sharedState;

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);

                prefs.getClass();
                SharedPreferences.Editor editor = prefs.edit();

                editor.getClass();
                // Marks the welcome as seen and clears the just-registered flag before the banner
                // is shown.
                editor.putBoolean("welcome", true);
                editor.putBoolean("just_registered", false);
                editor.commit();
                editor.apply();

                WelcomeBannerDialog dialog = new WelcomeBannerDialog();
                GameActivityBinding binding = act.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The banner gets the bottom bar's current height under "bottom". Before layout
                // that height is 0.
                dialog.setArguments(BundleKt.bundleOf(new Pair[]{
                        new Pair<>("bottom", binding.bottomBar.getHeight())
                }));

                // The banner is shown under the tag "welcome_banner".
                dialog.show(act.getSupportFragmentManager(), "welcome_banner");
                break;
            case 1:
                // Each resource counter gets its icon sized to the text. Every view ID must exist
                // in this view, or the getClass call throws.
                View view = (View) payload;

                TextView tvLumberCount = (TextView)view.findViewById(R.id.tv_lumber);
                tvLumberCount.getClass();
                tvLumberCount.setCompoundDrawables(ViewHelper.sizedForText(tvLumberCount, AppCompatResources.getDrawable(tvLumberCount.getContext(), R.drawable.lumber_raw)),null,null,null);
                TextView tvStoneCount = (TextView)view.findViewById(R.id.tv_stone);
                tvStoneCount.getClass();
                tvStoneCount.setCompoundDrawables(ViewHelper.sizedForText(tvStoneCount, AppCompatResources.getDrawable(tvStoneCount.getContext(), R.drawable.stone_raw)),null,null,null);
                TextView tvIronCount = (TextView)view.findViewById(R.id.tv_iron);
                tvIronCount.getClass();
                tvIronCount.setCompoundDrawables(ViewHelper.sizedForText(tvIronCount, AppCompatResources.getDrawable(tvIronCount.getContext(), R.drawable.iron_raw)),null,null,null);
                TextView tvCapacityCount = (TextView)view.findViewById(R.id.tv_pop);
                tvCapacityCount.getClass();
                tvCapacityCount.setCompoundDrawables(ViewHelper.sizedForText(tvCapacityCount, AppCompatResources.getDrawable(tvCapacityCount.getContext(), R.drawable.population_raw)),null,null,null);
                TextView tvTimeCount = (TextView)view.findViewById(R.id.tv_time);
                tvTimeCount.getClass();
                tvTimeCount.setCompoundDrawables(ViewHelper.sizedForText(tvTimeCount, AppCompatResources.getDrawable(tvTimeCount.getContext(), R.drawable.time_raw)),null,null,null);
                break;
            default:
                ReportsNavFragment reportsNavFragment = (ReportsNavFragment) payload;

                List fragments = reportsNavFragment.getChildFragmentManager().getFragments();
                fragments.getClass();
                Object obj = CollectionsKt.getOrNull(fragments, 1);
                // Only a NavHostFragment found here is navigated. Any other result, or null,
                // leaves nothing to do.
                if (obj instanceof NavHostFragment) {
                    fragment = (NavHostFragment) obj;
                }

                if (fragment != null) {
                    NavController navController = fragment.getNavController();
                    navController.popBackStack(navController.getGraph().getStartDestination(), false);
                }
                break;
        }
    }
}
