/*
 * Supplies one of two values chosen by the id given at construction. Id 0 wraps the repository
 * from the dependency provider in a new AccountUseCase; any other id reports whether the hosting
 * activity's intent carries an "invalidsession" extra.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

public final class InvalidSessionProvider implements ValueSource {
    public final int id;
    public final DependencyProvider provider;

    public InvalidSessionProvider(DependencyProvider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = this.id;
        BaseProvider dependencyProvider = this.provider;
        switch (i) {
            case 0:
                return new AccountUseCase((AccountRepository) dependencyProvider.get());
            default:
                // Any id other than 0 needs an InstanceProvider holding a
                // SelectGameStrategyFragment, or these casts fail.
                BaseFragment2 baseFragment = (SelectGameStrategyFragment) ((InstanceProvider) dependencyProvider).instance;
                Intent intent = null;
                Activity activity = baseFragment.getActivity();
                // A detached fragment, missing intent or missing extras each yield false rather
                // than an exception.
                if (activity != null) {
                    intent = activity.getIntent();
                }
                BaseBundle extras = intent != null ? intent.getExtras() : null;
                return Boolean.valueOf(extras != null && extras.containsKey("invalidsession"));
        }
    }
}
