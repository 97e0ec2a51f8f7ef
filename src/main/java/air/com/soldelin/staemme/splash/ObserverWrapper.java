package air.com.soldelin.staemme.splash;

import unnamed.ClickHandler;
import unnamed.FunctionHolder;
import unnamed.ResultLambda;
import unnamed.ResultListener;

/**
 * Adapts a ResultLambda to ResultListener, and exposes it so two wrappers can be compared.
 */
public final class ObserverWrapper implements ResultListener, FunctionHolder {
    public final ResultLambda function;

    public ObserverWrapper(ResultLambda function) {
        this.function = function;
    }

    @Override
    public final void onResult(Object o) {
        this.function.invoke(o);
    }

    @Override
    public final ClickHandler getFunction() {
        return this.function;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal only when the other object wraps the very same function instance, so two wrappers
        // around one lambda count as one observer.
        if (o instanceof ResultListener && o instanceof FunctionHolder) {
            return this.function == ((FunctionHolder) o).getFunction();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
