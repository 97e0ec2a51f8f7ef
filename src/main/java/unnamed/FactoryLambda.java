package unnamed;

import androidx.fragment.app.Fragment;

/** A view-model factory producer; the kind picks the owner. Kind 1: the fragment's activity's factory. */
public final class FactoryLambda implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    public final int kind;
    public final Fragment fragment;

    public FactoryLambda(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory invoke() { return fragment.requireActivity().getDefaultViewModelProviderFactory(); }
}
