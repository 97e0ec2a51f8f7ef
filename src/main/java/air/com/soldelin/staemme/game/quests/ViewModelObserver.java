/*
 * Lets a QuestsObserver receive LiveData updates by forwarding each changed value to it.
 */
package air.com.soldelin.staemme.game.quests;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import unnamed.QuestsObserver;
import androidx.lifecycle.Observer;

/**
 * Adapts a QuestsObserver to Observer. It equals any Observer that is also a
 * FunctionAdapter wrapping the same observer instance.
 */
public final class ViewModelObserver implements Observer, FunctionAdapter {
    public final QuestsObserver observer;

    public ViewModelObserver(QuestsObserver observer) {
        this.observer = observer;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.observer;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is passed on as is, with no type check here.
        this.observer.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function<?> function = ((FunctionAdapter) other).getFunctionDelegate();
            // Identity comparison: two adapters are equal only when they wrap the very same
            // QuestsObserver instance.
            return this.observer == function;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the wrapped observer's hash, which keeps it consistent with equals.
        return this.observer.hashCode();
    }
}
