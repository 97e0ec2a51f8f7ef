/*
 * Holds the state of a reports screen and drives its loading: folders, a paged report list
 * filtered by type and folder, the selected report, and removals. Every change goes through
 * updateState, which replaces the immutable State snapshot and pushes it to stateFlow. Network
 * calls run on Dispatchers.IO inside viewModelScope coroutines, and their results are written back
 * on the main thread that viewModelScope uses. Report loads are tracked in loadJob, so a new load
 * or a removal cancels the one still running. Folder loads are not tracked this way.
 */
package air.com.soldelin.staemme.game.reports

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ReportFolder
import unnamed.ReportItem
import unnamed.ReportsRepository
import unnamed.VillageWebViewModel
import unnamed.deleteFolder
import unnamed.deleteReport
import unnamed.ErrorResolver
import unnamed.fetchFolders
import unnamed.fetchPage

class ReportsViewModel(
    @JvmField val reportsApi: ReportsRepository,
    private val gameData: VillageWebViewModel
) : ViewModel() {

    /**
     * Holds the running report load started by loadReports. It is cancelled before each new load
     * and each removal, and fetchReports sets it to null when it finishes or fails.
     */
    private var loadJob: Job? = null
    private val strings = GameApp.instance.translationsManager

    /**
     * Each pair holds the type key passed to fetchPage and its translated label.
     * State.selectedType is an index into this list, so 0 means "all".
     */
    @JvmField val typeFilters = listOf(
        "all" to strings.translate("All"),
        "attack" to strings.translate("Attacks"),
        "defense" to strings.translate("Defenses"),
        "support" to strings.translate("Support"),
        "trade" to strings.translate("Trade"),
        "other" to strings.translate("Other"),
        "event" to strings.translate("Events"),
        "forwarded" to strings.translate("Forwarded")
    )

    /**
     * Immutable snapshot of the screen, changed only through copy plus updateState. The default
     * folder list holds just the "New reports" folder with id 0, and selectedFolder defaults to
     * that entry, so a fresh State always has a selected folder.
     */
    data class State(
        @JvmField val selectedType: Int = 0,
        @JvmField val folders: Resource<List<ReportFolder>> = Resource(Resource.Status.UNIT,
            listOf(
                ReportFolder(
                    0,
                    GameApp.instance.translationsManager.translate("New reports")
                )
            )
        ),
        @JvmField val selectedFolder: ReportFolder = folders.data!![0],
        @JvmField val currentPage: Int = 1,
        @JvmField val pageSize: Int = 25,
        @JvmField val reports: Resource<List<ReportItem>> = Resource.idle(),
        @JvmField val selectedReport: String? = null,

        @JvmField val inRemoveMode: Boolean = false,

        @JvmField val enablePrevious: Boolean = false,
        @JvmField val enableNext: Boolean = false
    )

    /**
     * Current snapshot, read directly by every method. stateFlow gets no value until the first
     * updateState call.
     */
    @JvmField var state = State()
    @JvmField val stateFlow = MutableLiveData<State>()


    fun loadFolders(worldId: String) {
        // Read once before launching, so a change to canShowAll during the request does not affect
        // this folder list.
        val canShowAll = gameData.state.value?.data?.canShowAll ?: false

        // The previous folders stay as data while loading, so the list remains visible.
        updateState(
            state.copy(
                folders = Resource.loading(state.folders.data)
            )
        )

        viewModelScope.launch {
            try {
                // Built-in entries come first: id 0 for new reports and, when allowed, id -1 for
                // all reports. Server folders follow, or none when the response has no folders.
                val folders = mutableListOf(
                    ReportFolder(0, strings.translate("New reports"))
                )
                if (canShowAll) {
                    folders += ReportFolder(-1, strings.translate("All reports"))
                }

                folders += withContext(Dispatchers.IO) {
                    fetchFolders(worldId, reportsApi)
                }.folders ?: emptyList()

                // A selection whose id still exists survives the reload; otherwise the selection
                // falls back to index 0, the new reports folder.
                val selectedFolder = if (folders.any { it.id == state.selectedFolder.id }) {
                    state.selectedFolder
                } else {
                    folders[0]
                }

                updateState(
                    state.copy(
                        folders = Resource.success(folders),
                        selectedFolder = selectedFolder
                    )
                )

            } catch (e: Exception) {
                // Cancellation is rethrown so a cleared scope stops the coroutine instead of
                // showing an error.
                if (e is CancellationException) throw e
                e.printStackTrace()

                val message = ErrorResolver.resolve(e)

                updateState(state.copy(folders = Resource.error(state.folders.data, message)))
            }
        }
    }

    fun loadReports(page: Int, worldId: String, selectNewReport: Boolean) {
        // Only one report load runs at a time. The older one ends with a CancellationException,
        // which fetchReports rethrows.
        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            fetchReports(worldId, selectNewReport, page)
        }

    }

    /**
     * Reloads the page the state already points to. The default leaves selectNewReport false, so
     * the current selection is kept unless there is none.
     */
    @JvmOverloads
    fun refreshReports(worldId: String, selectNewReport: Boolean = false) {
        loadReports(state.currentPage, worldId, selectNewReport)
    }

    /**
     * Loads one page for the current type and folder into state; page is 1-based. It is also
     * called directly from removeReport, where it runs inside the removal's coroutine.
     */
    suspend fun fetchReports(
        worldId: String,
        selectNewReport: Boolean,
        page: Int
    ) {
        updateState(
            state.copy(
                reports = Resource.loading(state.reports.data)
            )
        )

        try {
            val type = typeFilters[state.selectedType].first
            val group = state.selectedFolder.id.toString()
            // The page size is passed to fetchPage together with page - 1 as a zero-based page
            // index, so page 3 with size 25 asks for index 2.
            val offset = state.pageSize

            val reports = withContext(Dispatchers.IO) {
                fetchPage(worldId, type, group, page - 1, offset, reportsApi)
            }

            // A full page may have more after it: 25 items with a page size of 25 enable next,
            // while 24 do not. Previous is enabled on any page after the first.
            updateState(
                state.copy(
                    currentPage = page,
                    reports = Resource.success(reports),

                    enablePrevious = page > 1,
                    enableNext = reports.size >= state.pageSize
                )
            )

            // Select first report if asked to or if there wasn't any selected
            if (selectNewReport || state.selectedReport == null) {
                // An empty page leaves the selection as it is.
                val firstReport = reports.firstOrNull() ?: return
                selectReport(firstReport.id)
            }

            loadJob = null

        } catch(e: Exception) {
            // A load cancelled for a newer one ends here: it is no error, and the newer load is the running one.
            if (e is CancellationException) throw e
            // With selectNewReport the old list is dropped; otherwise it stays shown alongside the
            // error.
            updateState(
                state.copy(
                    reports = Resource.error(
                        if (selectNewReport) null else state.reports.data,
                        ErrorResolver.resolve(e)
                    )
                )
            )

            e.printStackTrace()

            loadJob = null
        }
    }

    fun removeReport(worldId: String, reportId: String) {
        // Cancels any running page load so it cannot overwrite the list this removal edits.
        loadJob?.cancel()

        viewModelScope.launch {
            updateState(
                state.copy(
                    reports = Resource.loading(state.reports.data)
                )
            )

            try {
                // Position of the removed report in the shown list, or null when there is no list
                // or the report is not in it. Used below to pick the next selection.
                val index = state.reports.data?.indexOfFirst { it.id == reportId }
                    ?.let { if (it == -1) null else it }

                val result = withContext(Dispatchers.IO) {
                    deleteReport(worldId, reportId, reportsApi)
                }

                // Anything but an explicit success keeps the list and shows the error from the
                // result.
                if (result.result?.success != true) {
                    return@launch updateState(
                        state.copy(
                            reports = Resource.error(state.reports.data, result.error)
                        )
                    )
                }

                // A missing list becomes an exception, so the catch block reports it as an error.
                val size = state.reports.data?.size ?: throw Exception()

                // If the page was full reload current page
                if (size == state.pageSize) {
                    // A full page is refetched rather than edited, so a report from later pages
                    // can fill the gap. The report that slid into the removed position is then
                    // selected: removing index 4 selects the new item at index 4.
                    fetchReports(worldId, true, state.currentPage)

                    // Select next report
                    state.reports.data?.getOrNull(index ?: -1)?.let {
                        selectReport(it.id)
                    }

                } else if (size == 1) {
                    // Removing the only report empties this page. The view steps back one page,
                    // never below 1, and selects the last report there.
                    updateState(
                        state.copy(
                            currentPage = max(state.currentPage - 1, 1)
                        )
                    )

                    fetchReports(worldId, true, state.currentPage)

                    selectReport(state.reports.data?.lastOrNull()?.id)

                } else {
                    // Remove from current list
                    state.reports.data?.let { data ->
                        val mutableList = data.toMutableList()

                        mutableList.removeAll { it.id == reportId}

                        // newIndex indexes the list from before the removal, because state.reports
                        // is not yet updated when it is read below. Removing b (index 1) from [a,
                        // b, c] leaves size 2 > 1, so index 2 picks c. Removing c (index 2) leaves
                        // size 2, not > 2, so index 1 picks b.
                        val newIndex = index?.let { removeIndex ->
                            if (mutableList.size > removeIndex) {
                                removeIndex + 1
                            } else {
                                removeIndex - 1
                            }
                        }

                        val resource = Resource.success(mutableList)

                        // The selection only moves when the removed report was the selected one.
                        val selectedReport = if (state.selectedReport == reportId) {
                            state.reports.data?.getOrNull(newIndex ?: -1)?.id
                        } else {
                            state.selectedReport
                        }

                        // Previous is left as it was, since the page number does not change.
                        updateState(
                            state.copy(
                                reports = resource,
                                selectedReport = selectedReport,
                                enableNext = mutableList.size >= state.pageSize
                            )
                        )

                        state.selectedReport?.let {
                            selectReport(it)
                        }
                    }
                }

            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()

                updateState(
                    state.copy(reports = Resource.error(state.reports.data, ErrorResolver.resolve(e)))
                )
            }
        }
    }

    fun createFolder(worldId: String, name: String) {
        viewModelScope.launch { createFolderCoroutine(worldId, name) }
    }

    fun deleteFolder(worldId: String, folderId: Int) {
        viewModelScope.launch { removeFolderCoroutine(worldId, folderId) }
    }

    /** Moves [reportId] into [folder], which then becomes the selected folder. */
    fun moveReport(worldId: String, reportId: String, folder: ReportFolder) {
        viewModelScope.launch { SetFolderCoroutine(this@ReportsViewModel, folder, worldId, reportId)() }
    }

    fun onFolderSelected(worldId: String, folder: ReportFolder) {
        // A newly selected folder starts at page 1, and the refresh selects the first report of
        // that page.
        updateState(state.copy(selectedFolder = folder, currentPage = 1))
        refreshReports(worldId, true)
    }

    fun selectReport(reportId: String?) {
        updateState(
            state.copy(selectedReport = reportId)
        )
    }

    fun selectType(type: Int, worldId: String) {
        // The type's first page, already loading (the list's own first load), is not asked for again.
        if (type == state.selectedType && state.currentPage == 1 && loadJob?.isActive == true) return
        // Changing type resets to page 1, and the refresh selects the first report of the reloaded
        // list.
        updateState(
            state.copy(
                selectedType = type,
                currentPage = 1
            )
        )

        refreshReports(worldId, true)
    }

    /**
     * The field is assigned before the LiveData, so observers that read state see the new
     * snapshot. Setting value needs the main thread, which viewModelScope coroutines run on.
     */
    fun updateState(newState: State) {
        state = newState
        stateFlow.value = newState
    }

}
