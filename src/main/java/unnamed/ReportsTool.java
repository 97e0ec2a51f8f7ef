/*
 * Renders each new reports-list state on the reports screen: the title with its page number, the
 * labels, the paging buttons, the spinner, the list controller's rows and an error dialog. The
 * binding is read from the fragment on each call.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.utils.Resource;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import kotlin.text.StringsKt;

/**
 * kind 2: renders the reports list's state: the page title, the folder and category labels, the
 * paging buttons, the rows and the loading/error state.
 */
public final class ReportsTool implements Observer<ReportsViewModel.State> {
    public final int kind;
    public final ReportsFragment fragment;

    public ReportsTool(int kind, ReportsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ReportsViewModel.State state) {
        ReportsBinding binding = fragment.binding;
        // The binding is null while the fragment has no view, and a state that arrives then is
        // skipped. The next state redraws everything, because each call sets every view.
        if (binding == null) {
            return;
        }
        // The page number replaces every "%d" as plain text, not through String.format; e.g. a
        // title "Page %d" with currentPage 3 reads "Page 3".
        binding.tvTitle.setText(StringsKt.replace(fragment.pageTitle, "%d", String.valueOf(state.currentPage), false));
        binding.btnFolder.setText(state.selectedFolder.name);
        binding.btnCategory.setText(fragment.getReportsViewModel().typeFilters.get(state.selectedType).getSecond());
        binding.btnPrevPage.setEnabled(state.enablePrevious);
        binding.btnNextPage.setEnabled(state.enableNext);
        // Any status other than LOADING stops the spinner, including ERROR.
        binding.progress.setRefreshing(state.reports.getStatus() == Resource.Status.LOADING);
        // Any folder but "New reports" filters the list.
        fragment.getController().setData(state.reports.getData(), state.selectedFolder.id != 0, state.selectedReport);
        // A dialog is built for each ERROR state that has a message; an error without text only
        // stops the spinner.
        if (state.reports.getStatus() == Resource.Status.ERROR && state.reports.getError() != null) {
            new AlertDialog.Builder(fragment.requireContext())
                    .setMessage(state.reports.getError())
                    .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }
}
