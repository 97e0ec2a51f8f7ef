package air.com.soldelin.staemme.auth.fragments;

import unnamed.ClickHandler;
import unnamed.d41;
import unnamed.q31;
import unnamed.rb2;

/**
 * Passes each emitted value to ClickHandler.i. Two wrappers around the same handler instance are
 * equal, which matches hashCode.
 */
public final class LiveDataObserver implements rb2, d41 {
    public final ClickHandler function;

    public LiveDataObserver(ClickHandler function) {
        this.function = function;
    }

    @Override
    public final q31 a() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        this.function.i(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!((obj instanceof rb2) && (obj instanceof d41))) {
            return false;
        }
        return this.function == ((d41) obj).a();
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
