package air.com.soldelin.staemme.game.reports;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.utils.Resource;

import unnamed.ClosableViewModel;
import unnamed.ReportsRepositoryOwner;

/**
 * Holds one State for the category screen. stateFlow is where observers subscribe.
 */
public final class CategoryViewModel extends ClosableViewModel {

    public final ReportsRepositoryOwner repository;
    public State state;
    public final MutableLiveData<State> stateFlow = new MutableLiveData<>();

    /**
     * Equality and hashCode depend only on result, so states wrapping equal resources are treated
     * as the same.
     */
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
            // The int argument is never read. It only sets this constructor apart from the one
            // taking a Resource.
            this(Resource.factory.createDefault(Resource.Companion, null, 3));
        }

        public State() {
            this(0);
        }
    }

    public CategoryViewModel(ReportsRepositoryOwner repositoryOwner) {
        super();
        this.repository = repositoryOwner;
        // The state starts at the default. stateFlow is not given a value here.
        this.state = new State(0);
    }
}
