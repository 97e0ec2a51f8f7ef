package air.com.soldelin.staemme.game.map;

import unnamed.ClickHandler;
import unnamed.FunctionAdapter;
import unnamed.MapRefreshAction;
import unnamed.ResultListener;

/**
 * Wraps a MapRefreshAction so it can be registered as a result listener.
 */
public final class ObserverAdapter implements ResultListener, FunctionAdapter {
    public final MapRefreshAction action;

    public ObserverAdapter(MapRefreshAction uy) {
        this.action = uy;
    }

    @Override
    public final ClickHandler getFunctionDelegate() {
        return action;
    }

    @Override
    public final void onResult(Object obj) {
        this.action.invoke(obj);
    }

    @Override
    public final boolean equals(Object o) {
        // Two adapters are equal when they wrap the same action instance, which keeps equality
        // consistent with hashCode.
        if (o instanceof ResultListener && o instanceof FunctionAdapter) {
            ClickHandler delegate = ((FunctionAdapter) o).getFunctionDelegate();
            return action == delegate;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }
}
