package air.com.soldelin.staemme.auth.fragments;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Passes each emitted value to the function's invoke. Two wrappers around the same handler instance are
 * equal, which matches hashCode.
 */
public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
            return false;
        }
        return this.function == ((FunctionAdapter) obj).getFunctionDelegate();
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
