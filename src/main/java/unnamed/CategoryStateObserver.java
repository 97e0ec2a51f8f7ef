/*
 * One observer class serves two screens, chosen by kind. With 0 the target is a
 * ForwardReportFragment and the value a CategoryViewModel.State. Any other kind treats the target
 * as a SelectCategoryFragment and the value as a ReportsViewModel.State. A mismatched kind, target
 * or value fails with ClassCastException.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.CategoryController;
import air.com.soldelin.staemme.game.reports.CategoryViewModel;
import air.com.soldelin.staemme.game.reports.ForwardReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.reports.SelectCategoryFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * kind 0: the forward-report screen follows the forwarding (progress, error, and back out once
 * sent); kind 2: the category picker lists the report types with the selected one checked.
 */
public final class CategoryStateObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public CategoryStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 0) {
            ForwardReportFragment fragment = (ForwardReportFragment) target;
            Resource<kotlin.Unit> result = ((CategoryViewModel.State) value).result;
            // Without a view binding the update is dropped and nothing is shown.
            if (fragment.binding == null) {
                return;
            }
            // The progress overlay shows only while loading and is hidden for both success and
            // error.
            fragment.binding.progress.root.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
            if (result.getStatus() == Resource.Status.SUCCESS) {
                // On success the activity's back dispatcher runs, so the forward screen is left as
                // if back had been pressed.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            } else if (result.getStatus() == Resource.Status.ERROR) {
                // On error the resource's message is shown in a dialog whose Ok only dismisses it.
                new AlertDialog.Builder(fragment.requireContext())
                        .setMessage(result.getError())
                        .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            }
            return;
        }
        // Any kind other than 0 reaches here.
        SelectCategoryFragment fragment = (SelectCategoryFragment) target;
        ReportsViewModel.State state = (ReportsViewModel.State) value;
        List<String> labels = new ArrayList<>();
        // Labels are the second element of each type-filter pair, kept in the filters' order. They
        // go to the controller together with state.selectedType.
        for (Pair<String, String> filter : ((ReportsViewModel) fragment.reportsViewModel.getValue()).typeFilters) {
            labels.add(filter.getSecond());
        }
        ((CategoryController) fragment.categoryController.getValue()).setData(labels, state.selectedType);
    }
}
