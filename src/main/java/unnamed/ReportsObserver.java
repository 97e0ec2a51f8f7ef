/*
 * Reloads the report shown in the report screen each time the reports list's state changes.
 * onChanged collects the session id from the game view model, the current village if one is
 * loaded, and the filter value of the selected type. It hands these, with the selected report and
 * folder, to the list view model's loadReport.
 */
package unnamed;

import air.com.soldelin.common.response.game.village.allvillages.Village;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;

import androidx.lifecycle.Observer;

/**
 * The report screen follows the reports list's selection: the selected report is loaded with the
 * list's type filter and folder and the current village.
 */
public final class ReportsObserver implements Observer<ReportsViewModel.State> {
    public final ReportFragment fragment;

    public ReportsObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ReportsViewModel.State state) {
        GameVM villageViewModel = fragment.getVillageViewModel();
        String sid = ReportsFragment.sidOf(villageViewModel);
        GameVM.State villageState = villageViewModel.getStateLive().getValue();
        // The game state or its current village data may not be there yet; the village id is then
        // passed as null instead of failing.
        VillageSnapshot snapshot = villageState != null ? villageState.getCurrentVillage().getData() : null;
        Village village = snapshot != null ? snapshot.getVillage() : null;
        // typeFilters is indexed by the selected type, and the first of each pair is passed on
        // here, while ReportsTool shows the second as the category label.
        String type = fragment.getReportsViewModel().typeFilters.get(state.selectedType).getFirst();
        // The folder id goes in as text, e.g. folder 0 becomes "0".
        fragment.getReportsListViewModel().loadReport(sid, state.selectedReport, type,
                String.valueOf(state.selectedFolder.id), village != null ? village.getId() : null);
    }
}
