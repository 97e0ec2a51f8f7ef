package air.com.soldelin.staemme.game.quests;

import unnamed.Function1;
import unnamed.FunctionAdapter;
import unnamed.QuestsObserver;
import unnamed.ResultListener;

/**
 * Adapts a QuestsObserver to ResultListener. It equals any ResultListener that is also a
 * FunctionAdapter wrapping the same observer instance.
 */
public final class ViewModelObserver implements ResultListener, FunctionAdapter {
    public final QuestsObserver observer;

    public ViewModelObserver(QuestsObserver observer) {
        this.observer = observer;
    }

    @Override
    public final Function1 getFunction() {
        return this.observer;
    }

    @Override
    public final void onResult(Object value) {
        this.observer.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResultListener && other instanceof FunctionAdapter) {
            Function1 function = ((FunctionAdapter) other).getFunction();
            // This compares by identity, so two distinct observers are never equal, even if they
            // behave the same.
            return this.observer == function;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.observer.hashCode();
    }
}
