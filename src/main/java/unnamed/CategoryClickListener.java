/*
 * Opens the category picker from the reports screen through the fragment's nav controller.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

/**
 * kind 4: the reports list's category button opens the category (report type) picker.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final ReportsFragment target;

    public CategoryClickListener(int kind, ReportsFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // findNavController finds the host controlling this fragment, and navigate pushes the
        // picker onto its back stack, so back returns to the reports list.
        NavHostFragment.findNavController(target).navigate(R.id.selectCategoryFragment);
    }
}
