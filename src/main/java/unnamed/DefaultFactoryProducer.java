package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The view-model factory of a fragment's own view models: the host activity's default factory (the game's
 * NavigatorFactory). kind 2 = StoreFragment's PaymentViewModel.
 */
public final class DefaultFactoryProducer extends AbstractLambda implements Producer {
    public final int kind;
    public final Fragment fragment;

    public DefaultFactoryProducer(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
