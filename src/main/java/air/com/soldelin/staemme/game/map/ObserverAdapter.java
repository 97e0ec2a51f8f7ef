/*
 * Adapts a MapRefreshAction to a LiveData Observer, passing each changed value to the action's
 * invoke. Equality and hash follow the wrapped action, so two adapters around the same action
 * instance compare equal and hash alike.
 */
package air.com.soldelin.staemme.game.map;

import unnamed.ResultListener;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import unnamed.MapRefreshAction;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final MapRefreshAction action;

    public ObserverAdapter(MapRefreshAction uy) {
        this.action = uy;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return action;
    }

    @Override
    public final void onChanged(Object obj) {
        this.action.invoke(obj);
    }

    @Override
    public final boolean equals(Object o) {
        // Matches any observer that is also a function adapter whose delegate is this same action
        // instance. It compares identity, not equals.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            Function<?> delegate = ((FunctionAdapter) o).getFunctionDelegate();
            return action == delegate;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }
}
