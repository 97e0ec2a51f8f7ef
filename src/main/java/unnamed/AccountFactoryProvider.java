/*
 * Returns the fragment's settingsStore each time it is invoked, so the factory is read only when
 * the lazy view model asks for it, not when this object is built.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the account screen's injected view-model factory (kind 0) to its lazy AccountViewModel.
 */
public final class AccountFactoryProvider extends Lambda implements Function0 {
    public final int kind;
    public final AccountFragment fragment;

    public AccountFactoryProvider(int kind, AccountFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        NavigatorFactory factory = this.fragment.settingsStore;
        // An unset field raises Kotlin's UninitializedPropertyAccessException naming
        // settingsStore; the throw null after it is never reached.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        return factory;
    }
}
