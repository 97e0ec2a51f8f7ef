/*
 * Keeps the state of a report-forwarding action. A State wraps a Resource<Unit> result that starts
 * out idle, and a MutableLiveData carries states to observers. forwardReport returns at once and
 * leaves the work to forwardReportCoroutine. That coroutine runs on the view model's coroutine
 * scope, so it is cancelled when the view model is cleared.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.utils.Resource;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ReportsRepository;

public final class CategoryViewModel extends ViewModel {

    public final ReportsRepository repository;
    public State state;
    public final MutableLiveData<State> stateFlow = new MutableLiveData<>();

    public static final class State {

        public final Resource<Unit> result;

        public State(Resource<Unit> resource) {
            this.result = resource;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            // areEqual tolerates null, so two states are equal exactly when their results are
            // equal or both null.
            if (!Intrinsics.areEqual(this.result, ((State) obj).result)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.result.hashCode();
        }

        @Override
        public String toString() {
            return "State(result=" + this.result + ")";
        }

        // Starts from the resource built with its default arguments
        public State(int dummy) {
            this(Resource.idle());
        }

        /**
         * The int argument is ignored, so new State() and new State(0) both hold Resource.idle().
         */
        public State() {
            this(0);
        }
    }

    public CategoryViewModel(ReportsRepository repositoryOwner) {
        super();
        this.repository = repositoryOwner;
        this.state = new State(0);
    }

    /** Forwards report [reportId] to [playerName] (reports_forward); the outcome lands in stateFlow. */
    public final void forwardReport(String villageId, String playerName, String reportId) {
        // With the default start and an empty context, the coroutine is scheduled right away on
        // the scope's own dispatcher, and the three strings are passed through unchanged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ForwardReportCoroutineKt.forwardReportCoroutine(this, villageId, playerName, reportId, continuation));
    }
}
