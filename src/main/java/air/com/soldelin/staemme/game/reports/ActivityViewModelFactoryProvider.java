package air.com.soldelin.staemme.game.reports;

import V7.a_2;

import W7.o_2;

import androidx.activity.e_2;
import androidx.fragment.app.f_2;

/**
 * Supplies the activity's default factory. The village view model is built with this one, not with
 * the injected vmFactory.
 */
public final class ActivityViewModelFactoryProvider extends W7.p_2<androidx.lifecycle.c0_2.c_2>
        implements a_2<androidx.lifecycle.c0_2.c_2> {
    final f_2 fragment;

    public ActivityViewModelFactoryProvider(f_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // V7.a_2
    public final androidx.lifecycle.c0_2.c_2 d() {
        e_2 activity = this.fragment.C2();
        o_2.b(activity, "requireActivity()");
        androidx.lifecycle.c0_2.c_2 factory = activity.J();
        o_2.b(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
