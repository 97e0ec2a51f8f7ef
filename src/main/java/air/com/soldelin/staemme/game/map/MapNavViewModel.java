/*
 * Holds the map screen's view model, which exposes state, UI state, commands, load results and the
 * chosen village to the screen through LiveData, plus a one-slot shared flow for sectors. The
 * inner classes are value types: State, UiState, three Command kinds and two Result kinds, each
 * compared field by field with CharMath.equal. The constructor subscribes a MapStatusHandler to
 * the village web view model's state and registers a closeable that unsubscribes it when this view
 * model is cleared. loadSectors launches fetchSectors in the view model's coroutine scope, passing
 * this view model and the requested sector points, and showVillageInfo posts the village to open.
 */
package air.com.soldelin.staemme.game.map;

import unnamed.ClosableViewModel;
import unnamed.CharMath;
import air.com.soldelin.common.response.map.MapData;
import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.staemme.utils.Resource;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import unnamed.MapRepository;
import unnamed.MapScreen;
import unnamed.MapStatusHandler;
import unnamed.VillageWebViewModel;

public final class MapNavViewModel extends ViewModel {
    /**
     * Receives Command values, each naming a village id: an attack, or adding or removing a
     * reservation.
     */
    public final MutableLiveData<Command> commandLiveData;
    /**
     * Set to true in the constructor, before any sector load has been started.
     */
    public boolean initialLoad;
    /**
     * The session id (sid) the map calls are made for; set by whoever starts a call.
     */
    public String worldId;
    public final MapRepository repository;
    public final MutableSharedFlow<Object> sectorsFlow;
    public final MutableLiveData<State> stateLiveData;
    /**
     * Plain field beside stateLiveData; it starts as State(0), which has no current village and an
     * idle map resource.
     */
    public State state;
    /**
     * Receives Success with the loaded SectorData list, or Failed with the sector points that were
     * asked for.
     */
    public final MutableLiveData<Result> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<UiState> uiStateLiveData = new MutableLiveData<>();
    /**
     * The village whose menu the map asked to open (null: the centre tile holds no village).
     */
    public final MutableLiveData<SectorData.Data.FullVillage> villageInfoLiveData = new MutableLiveData<>();

    /**
     * Value type compared on both fields; hashCode is 31 * hash(currentVillageId) + hash(mapData),
     * where a null id counts as 0 but mapData must be non-null.
     */
    public static final class State {
        public final String currentVillageId;
        public final Resource<MapData> mapData;

        /**
         * Delegates to State(0), so a new State has a null village id and Resource.idle() as map
         * data.
         */
        public State() {
            this(0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof State)) {
                return false;
            }
            State state = (State) other;
            if (!CharMath.equal(this.currentVillageId, state.currentVillageId)) {
                return false;
            }
            if (!CharMath.equal(this.mapData, state.mapData)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.currentVillageId;
            return this.mapData.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
        }

        @Override
        public String toString() {
            return "State(currentVillageId=" + this.currentVillageId + ", mapData=" + this.mapData + ')';
        }

        public State(String currentId, Resource<MapData> mapData) {
            this.currentVillageId = currentId;
            this.mapData = mapData;
        }

        /**
         * The flags value is ignored; every call yields a null village id and an idle resource.
         */
        public State(int flags) {
            this(null, Resource.idle());
        }
    }

    /**
     * messageShown is left out of equals, hashCode and toString, so two UiStates that differ only
     * in it compare equal.
     */
    public static final class UiState {
        public final String dialogMessage;
        public final boolean isLoading;
        public boolean messageShown;
        public final String topMessage;

        public UiState() {
            // 7 is 1 | 2 | 4, so every bit is set and the result is not loading, with both
            // messages null.
            this(7, null, null, false);
        }

        @Override
        public String toString() {
            return "UIState(isLoading=" + this.isLoading + ", dialogMessage=" + this.dialogMessage + ", topMessage=" + this.topMessage + ')';
        }

        // Bits 1, 2 and 4 of defaults replace isLoading, dialogMessage and topMessage by false, null and null
        public UiState(int defaults, String dialogMessage, String topMessage, boolean isLoading) {
            // Example: defaults 2 with isLoading true, dialogMessage "a" and topMessage "b" keeps
            // isLoading true, clears dialogMessage to null and keeps topMessage "b".
            this.isLoading = (defaults & 1) != 0 ? false : isLoading;
            this.dialogMessage = (defaults & 2) != 0 ? null : dialogMessage;
            this.topMessage = (defaults & 4) != 0 ? null : topMessage;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState)) {
                return false;
            }
            UiState uiState = (UiState) other;
            if (this.isLoading != uiState.isLoading) {
                return false;
            }
            if (!CharMath.equal(this.dialogMessage, uiState.dialogMessage)) {
                return false;
            }
            if (!CharMath.equal(this.topMessage, uiState.topMessage)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combined as (31 * hash(isLoading) + hash(dialogMessage)) * 31 + hash(topMessage); a
            // null message adds 0.
            int hashCode = Boolean.hashCode(this.isLoading) * 31;
            String str = this.dialogMessage;
            hashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.topMessage;
            return hashCode + (str2 != null ? str2.hashCode() : 0);
        }
    }

    /**
     * A village action for the screen; the three subclasses below are the only kinds declared
     * here.
     */
    public abstract static class Command {

        public static final class AddCommand extends Command {
            public final String command;
            public final String villageId;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddCommand)) {
                    return false;
                }
                AddCommand addCommand = (AddCommand) other;
                if (!CharMath.equal(this.villageId, addCommand.villageId)) {
                    return false;
                }
                if (!CharMath.equal(this.command, addCommand.command)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Both fields are dereferenced, so villageId must be non-null for hashCode to
                // work.
                return this.command.hashCode() + (this.villageId.hashCode() * 31);
            }

            @Override
            public String toString() {
                return "AddCommand(villageId=" + this.villageId + ", command=" + this.command + ')';
            }

            public AddCommand(String id) {
                this.villageId = id;
                // The command text is fixed, so two AddCommands are equal exactly when their
                // village ids are equal.
                this.command = "attack";
            }
        }

        public static final class AddReservation extends Command {
            public final String villageId;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddReservation)) {
                    return false;
                }
                if (!CharMath.equal(this.villageId, ((AddReservation) other).villageId)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Dereferences villageId, so a reservation needs a non-null village id to be
                // hashed.
                return this.villageId.hashCode();
            }

            @Override
            public String toString() {
                return "AddReservation(villageId=" + this.villageId + ')';
            }

            public AddReservation(String villageId2) {
                this.villageId = villageId2;
            }
        }

        public static final class RemoveReservation extends Command {
            public final String villageId;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RemoveReservation)) {
                    return false;
                }
                if (!CharMath.equal(this.villageId, ((RemoveReservation) other).villageId)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same rule as AddReservation: hashing needs a non-null village id.
                return this.villageId.hashCode();
            }

            @Override
            public String toString() {
                return "RemoveReservation(villageId=" + this.villageId + ')';
            }

            public RemoveReservation(String villageId2) {
                this.villageId = villageId2;
            }
        }
    }

    public abstract static class Result {

        /**
         * Carries the sector points that were requested instead of any SectorData.
         */
        public static final class Failed extends Result {
            public final List<MapScreen.MapDataSource.PointInt> sectors;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Failed)) {
                    return false;
                }
                if (!CharMath.equal(this.sectors, ((Failed) other).sectors)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Equality and hashing go through the list, so two Failed results with the same
                // points in the same order are equal.
                return this.sectors.hashCode();
            }

            @Override
            public String toString() {
                return "Failed(sectors=" + this.sectors + ')';
            }

            public Failed(List<MapScreen.MapDataSource.PointInt> sectors2) {
                this.sectors = sectors2;
            }
        }

        public static final class Success extends Result {
            public final List<SectorData> sectors;

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Success)) {
                    return false;
                }
                if (!CharMath.equal(this.sectors, ((Success) other).sectors)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Hashing goes through the whole SectorData list, so its cost grows with the
                // number of sectors.
                return this.sectors.hashCode();
            }

            @Override
            public String toString() {
                return "Success(sectors=" + this.sectors + ')';
            }

            public Success(List<SectorData> sectors2) {
                this.sectors = sectors2;
            }
        }
    }

    public MapNavViewModel(VillageWebViewModel villageWebViewModel, MapRepository repository2) {
        this.repository = repository2;
        // Starts from the same default as State(), so state is never null.
        this.state = new State(0);
        this.stateLiveData = new MutableLiveData<>();
        this.commandLiveData = new MutableLiveData<>();
        this.initialLoad = true;
        // Replay 1 with no extra buffer and DROP_OLDEST: a new collector gets the latest emission
        // at once, and emitting never suspends but replaces the held value.
        this.sectorsFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
        // Registered last so every field is assigned if the handler runs at once. observeForever
        // has no lifecycle owner, so this stays registered until it is removed when cleared.
        Observer stateObserver = new MapStatusHandler(this)::invoke;
        villageWebViewModel.getState().observeForever(stateObserver);
        // The removal must pass the same stateObserver object; a fresh method reference would be a
        // different observer and would stay attached.
        addCloseable(() -> villageWebViewModel.getState().removeObserver(stateObserver));
    }

    /**
     * Starts fetchSectors for the sectors the map asks for.
     */
    public final void loadSectors(List<MapScreen.MapDataSource.PointInt> sectors) {
        // Each call starts its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared; overlapping calls are not merged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchSectorsContinuationKt.fetchSectors(this, sectors, continuation));
    }

    /**
     * Hands the village at the map's centre to the screen, which opens its menu.
     */
    public final void showVillageInfo(SectorData.Data.FullVillage village) {
        // postValue may be called from any thread and is delivered on the main thread; if several
        // posts happen before delivery, only the last is seen.
        villageInfoLiveData.postValue(village);
    }
}
