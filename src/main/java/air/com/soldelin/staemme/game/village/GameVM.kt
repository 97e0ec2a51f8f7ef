/*
 * Keeps the game screen's state for one account: a heartbeat, the current village's data and the
 * web page's game data, all held in an immutable State that updateState copies into stateLive. A
 * handler ticks every second after each heartbeat or village load, and the sixtieth tick starts a
 * new heartbeat fetch; that fetch then reloads the current village unless a village load is
 * already running. A village load waits for any heartbeat in flight, and a newer load cancels an
 * older one. Separately, statusLive tells whether a native screen or the village overview is
 * shown, and viewMode derives the overview's mode from it.
 */
package air.com.soldelin.staemme.game.village

import air.com.soldelin.common.response.game.village.allvillages.Village
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.game.GameCallbacks
import air.com.soldelin.staemme.utils.Resource
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import unnamed.GameRepository
import unnamed.HeartbeatData
import unnamed.Logger3
import unnamed.NativeVillageFragment
import unnamed.MailRequest
import unnamed.VillageSnapshot
import unnamed.VillageState
import unnamed.VillageWebViewModel
import unnamed.getGenericErrorMessage

class GameVM(
    private val account: Account,
    webViewModel: VillageWebViewModel,
    private val repository: GameRepository,
    private val storage: AppStorage
) : ViewModel() {

    /**
     * What the game tab shows: a native screen with its arguments, or the village overview with
     * its graphical flag.
     */
    sealed class Status2 {
        data class NativeScreen(val screen: NativeVillageFragment.ScreenArgs) : Status2()
        data class VillageOverview(val isGraphicalVillageOverview: Boolean) : Status2()
    }

    val resultLive = MutableLiveData<Resource<Unit>>()

    // Set by GameActivity to its onGameAction
    var onGameAction: ((GameCallbacks.GameAction) -> Unit)? = null

    val stateLive = MutableLiveData<State>()
    var state: State
        private set
    private val statusMediator: MediatorLiveData<Status2>
    val statusLive: LiveData<Status2>
    // The village overview's view mode: true while it is the graphic (fullscreen) one; told when it changes, not
    // with every page the web view loads.
    @JvmField
    val viewMode: LiveData<Boolean>

    /**
     * Counts one-second ticks toward the next heartbeat. It is reset only on the sixtieth tick, so
     * a village load that stops and reposts the tick keeps the count reached so far.
     */
    private var heartbeatTicks = 0
    private val handler = Handler()
    private val tickRunnable = object : Runnable {
        override fun run() {
            // Example: after a fetch posts the runnable, ticks 1 to 59 each repost it one second
            // later, and tick 60 resets the count and calls fetchData, which posts the next chain
            // itself, about a minute after the heartbeat finished.
            if (++heartbeatTicks == 60) {
                heartbeatTicks = 0
                fetchData()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Non-null only while a heartbeat fetch runs; the fetch sets it back to null when it ends.
     */
    private var heartbeatJob: Job? = null
    /**
     * Together with villageId, set only while a village load runs, so they tell whether a load is
     * pending and for which id.
     */
    private var villageJob: CompletableJob? = null
    private var villageId: String? = null

    init {
        // A missing world session or world counts as not preregistered.
        val isPrereg = account.worldSession?.world?.prereg ?: false
        state = State(
                account = account,
                heartbeat = Resource.idle(),
                currentVillage = Resource.idle(),
                gameData = Resource.idle(),
                isPrereg = isPrereg
        )
        // Tags crash reports with the world's server name when one is known.
        state.account.worldSession?.world?.serverName?.let { CrashReporter.getInstance().setCustomKey("World", it) }
        fetchData()
        // Both observers are removed when this view model is cleared, as the repository lives on.
        webViewModel.state.observeForever(Observer<Resource<VillageState>?> {
            // Read before the update, so that the check below fires only on the first change to a
            // successful load.
            val loaded = state.gameData.status == Resource.Status.SUCCESS
            // The page's game data is the state's gameData.
            updateState(state.copy(gameData = it ?: Resource.idle()))
            // A village the page names that differs from the one held in any field (id, coordinates, name, points, type) becomes the current village,
            // after a heartbeat in flight, whose tick its load then replaces (one tick chain).
            it?.data?.currentVillage?.takeIf { v -> v != state.currentVillage.data?.village }?.let { v -> viewModelScope.launch { heartbeatJob?.join(); updateVillage(v) } }
            // The page's game data has arrived after a load: the web view shows a loaded game page. A change of the
            // shown data (a rename from the headquarters) leaves an open native screen in place.
            if (it?.status == Resource.Status.SUCCESS && !loaded) {
                emitVillageOverview()
            }
        }.also { o -> addCloseable { webViewModel.state.removeObserver(o) } })
        // Each refresh signal from the web view model starts a full heartbeat fetch, which also
        // restarts the tick chain.
        webViewModel.refreshSignal.observeForever(Observer<Unit> { fetchData() }.also { o -> addCloseable { webViewModel.refreshSignal.removeObserver(o) } })
        val merger = MediatorLiveData<Status2>()
        merger.addSource(stateLive) {
            // Sets the overview status only while the status has no value yet, once game data has
            // loaded with a known mode. Later changes come from the open, close and emit methods.
            if (merger.value == null) {
                if (it.gameData.status == Resource.Status.SUCCESS) {
                    it.gameData.data?.isGraphical?.let { isGraphical ->
                        merger.value = Status2.VillageOverview(isGraphical)
                    }
                }
            }
        }
        statusMediator = merger
        statusLive = statusMediator
        viewMode = MediatorLiveData<Boolean>().apply {
            // Forwards only overview statuses whose mode differs from the current one, so native
            // screens and repeated overviews in the same mode emit nothing.
            addSource(statusLive) { if (it is Status2.VillageOverview && value != it.isGraphicalVillageOverview) value = it.isGraphicalVillageOverview }
        }

    }

    override fun onCleared() {
        heartbeatJob?.cancel()
        // The village load has the standalone villageJob as its parent rather than the scope's
        // job, so cancelling the scope alone would not stop it.
        villageJob?.cancel()
        // throws when the scope has no job
        viewModelScope.cancel()
        // Stops the tick chain, which would otherwise call fetchData after the view model is
        // cleared.
        handler.removeCallbacks(tickRunnable)
    }

    fun fetchData() {
        // Drops any pending tick and any heartbeat in flight, so that only one tick chain and one
        // fetch exist.
        handler.removeCallbacks(tickRunnable)
        heartbeatJob?.cancel("")
        val lastHb = state.heartbeat.data
        // Marks the heartbeat as loading while keeping the last data for display.
        updateState(state.copy(account = state.account, heartbeat = Resource.loading(lastHb), currentVillage = state.currentVillage))
        Logger3.log("Begin main data fetching time - %s", System.currentTimeMillis())
        heartbeatJob = viewModelScope.launch(Dispatchers.Main) {
            val hat = async {
                try {
                    // A missing world session throws here and ends up as an error result, like a
                    // failed request.
                    val data = repository.heartbeat(state.account.worldSession!!.sid)
                    Resource.success(data)
                } catch (ex: Exception) {
                    // On failure the previous heartbeat data is kept and only the status and
                    // message change.
                    Resource.error(state.heartbeat.data, ex.getGenericErrorMessage())
                }
            }
            val hb = hat.await()
            updateState(state.copy(heartbeat = hb))

            saveHeartbeatPremium(hb)

            handler.postDelayed(tickRunnable, 1000)
            Logger3.log("End main data fetching time - %s", System.currentTimeMillis())
            heartbeatJob = null
            // Reloads the current village after each heartbeat; the early return in updateVillage
            // is passed because villageId is null once a load ends.
            loadVillageIfNeeded()
        }
    }

    fun loadVillageIfNeeded() {
        // A load in progress already delivers fresh village data.
        if (villageJob != null) return
        state.currentVillage.data?.village?.let {
            updateVillage(it)
        }
    }

    fun openNativeScreen(screen: NativeVillageFragment.ScreenArgs) {
        statusMediator.value = Status2.NativeScreen(screen)
    }

    // Back or close on a native screen: the game tab shows the village overview again.
    fun closeNativeScreen() {
        statusMediator.value = Status2.VillageOverview(stateLive.value?.gameData?.data?.isGraphical ?: false)
    }

    // The native screen's fragment went away while its own status was still open (not replaced by another screen).
    fun onNativeScreenClosed(screen: NativeVillageFragment.ScreenArgs?) {
        // A null argument also matches when no native screen is shown, because both sides are then
        // null, and the overview status is emitted again.
        if ((statusMediator.value as? Status2.NativeScreen)?.screen == screen) closeNativeScreen()
    }

    fun emitVillageOverview() {
        // Does nothing until game data with a known mode has arrived.
        val isGv = (stateLive.value?.gameData?.data?.run { isGraphical }) ?: return
        statusMediator.value = Status2.VillageOverview(isGv)
    }

    fun markSeen(id: String) {
        val nc = state.heartbeat.data
        // Zeroes the matching counter inside the held heartbeat object itself; an unknown id
        // changes no counter.
        when (id) {
            "inventory" -> nc?.run { heartbeat?.notificationCounts?.inventory = 0 }
            "incomings" -> nc?.run { heartbeat?.notificationCounts?.incomings = 0 }
            "quests" -> nc?.run { heartbeat?.notificationCounts?.quests = 0 }
            "mail" -> nc?.run { heartbeat?.notificationCounts?.messages = 0 }
            "daily_bonus" -> nc?.run { heartbeat?.notificationCounts?.dailyBonus = 0 }
            "forum" -> nc?.run { heartbeat?.notificationCounts?.forumPosts = 0 }
            "reports" -> nc?.run { heartbeat?.notificationCounts?.reports = 0 }
        }
        // Republishes the heartbeat data as idle, even for an unknown id, so observers redraw the
        // badges.
        updateState(state.copy(heartbeat = Resource.idle(nc)))
    }

    /**
     * Runs in the caller's coroutine and leaves the tick chain and heartbeatJob untouched, unlike
     * fetchData.
     */
    suspend fun refreshHeartbeat() {
        val heartbeat = try {
            val data = repository.heartbeat(state.account.worldSession!!.sid)
            Resource.success(data)
        } catch (ex: Exception) {
            Resource.error(state.heartbeat.data, ex.getGenericErrorMessage())
        }

        saveHeartbeatPremium(heartbeat)
        updateState(state.copy(heartbeat = heartbeat))
    }

    private suspend fun saveHeartbeatPremium(heartbeat: Resource<HeartbeatData>) {
        // Without premium info in the heartbeat nothing is stored, and earlier stored values stay.
        val premiumInfo = heartbeat.data?.heartbeat?.premiumInfo ?: return
        storage.putValue(AppStorage.premiumCostResourceReductionKey, premiumInfo.resourceReduction)
        storage.putValue(AppStorage.premiumCostTimeReductionKey, premiumInfo.timeReduction)
        storage.putValue(AppStorage.premiumChangeKey, premiumInfo.change)
        storage.putValue(AppStorage.premiumBcrKey, premiumInfo.bcr)
        storage.putValue(AppStorage.premiumPointsKey, premiumInfo.points)
    }

    /**
     * Keeps the field and the LiveData in step; LiveData.setValue needs the main thread, so every
     * caller runs there.
     */
    private fun updateState(newState: State) {
        state = newState
        stateLive.value = newState
    }

    /** A guest registered from the account tab: the game goes on as that account, in its world session. */
    fun updateAccount(account: Account) = updateState(state.copy(account = Account.copy(account, null, state.account.worldSession, 1)))

    fun updateVillage(village: Village) {
        // A second request for the id that is loading is ignored; other ids cancel the running
        // load.
        if (villageId == village.id) return
        villageId = village.id
        villageJob?.cancel()
        handler.removeCallbacks(tickRunnable)
        villageJob = Job()
        // villageJob is the coroutine's parent, which lets the next updateVillage call cancel this
        // load on its own.
        viewModelScope.launch(Dispatchers.Main.immediate + villageJob!!) {
            heartbeatJob?.join() // wait for heartbeat to finish
            try {
                val lastVillage = state.currentVillage.data
                updateState(state.copy(currentVillage = Resource.loading(lastVillage)))
                // A missing world session throws here and is stored as an error, keeping the last
                // village data.
                val request = MailRequest.create(listOf(state.account.worldSession!!.sid, village.id))
                val villageData = withContext(Dispatchers.IO) {
                    repository.loadVillage(request, village.id)
                }
                val data = VillageSnapshot(village, villageData.second)
                updateState(state.copy(currentVillage = Resource.success(data)))

                storage.putValue(AppStorage.villageIdKey, village.id)
            } catch (ex: Exception) {
                // Rethrowing skips the resets below, so a cancelled load never clears the job and
                // id that the newer load has set, nor posts a second tick chain.
                if (ex is CancellationException) throw ex
                updateState(state.copy(currentVillage = Resource.error(state.currentVillage.data, ex.getGenericErrorMessage())))
            }
            villageJob = null
            villageId = null
            handler.postDelayed(tickRunnable, 1000)
        }
    }

    /**
     * An immutable snapshot; each change makes a copy through updateState.
     */
    data class State(
        val account: Account,
        val heartbeat: Resource<HeartbeatData>,
        val currentVillage: Resource<VillageSnapshot>,
        val gameData: Resource<VillageState>,
        val isPrereg: Boolean
    )
}
