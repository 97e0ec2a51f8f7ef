/*
 * Holds one State wrapping a string Resource and publishes each new State through LiveData.
 * currentState keeps the latest value for direct reads. state exposes the same MutableLiveData
 * object as mutableState to observers.
 */
package unnamed;

import air.com.soldelin.staemme.utils.Resource;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ResourceStateViewModel extends ClosableViewModel {
    /**
     * Starts as an idle resource, but that value is not pushed to the LiveData until setState is
     * first called, so observers see no value before then.
     */
    public State currentState;
    public final AppContext dataSource;
    public final MutableLiveData<State> mutableState;
    public final TranslationManager scheduler;
    public final MutableLiveData state;

    public static final class State {
        public final Resource<String> resource;

        public State(Resource<String> resource) {
            this.resource = resource;
        }

        /**
         * Two states are equal when their resources are equal; hashCode uses the same resource so
         * the two stay consistent.
         */
        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof State && this.resource.equals(((State) other).resource)) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.resource.hashCode();
        }

        @Override
        public final String toString() {
            return "State(res=" + this.resource + ")";
        }
    }

    public ResourceStateViewModel(AppContext appContext, TranslationManager translationManager) {
        this.dataSource = appContext;
        this.scheduler = translationManager;
        MutableLiveData<State> mutableLiveData = new MutableLiveData<>();
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;
        this.currentState = new State(Resource.idle());
    }

    /**
     * Updates the field and the LiveData together; setValue must be called on the main thread, as
     * LiveData requires.
     */
    public final void setState(State state) {
        this.currentState = state;
        this.mutableState.setValue(state);
    }
}
