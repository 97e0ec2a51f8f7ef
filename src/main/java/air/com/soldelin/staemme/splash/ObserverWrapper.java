/*
 * Adapts a ResultLambda to a LiveData Observer by passing each changed value to it. Equality and
 * hashing follow the wrapped function, so any Observer that is also a FunctionAdapter with the
 * same delegate instance counts as equal to this one.
 */
package air.com.soldelin.staemme.splash;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import unnamed.ResultLambda;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final ResultLambda function;

    public ObserverWrapper(ResultLambda function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object o) {
        this.function.invoke(o);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            return this.function == ((FunctionAdapter) o).getFunctionDelegate();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
