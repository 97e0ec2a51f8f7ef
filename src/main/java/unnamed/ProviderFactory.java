/*
 * Lazily builds one of two services from a dependency provider, chosen by kind. Kind 0 wraps the
 * provided storage source in SecureStorage. Any other kind builds a NetworkClient from the
 * provided activity's context.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameActivity;

import android.content.Context;

public final class ProviderFactory implements ValueSource {
    public final int kind;
    public final DependencyProvider source;

    public ProviderFactory(DependencyProvider dependencyProvider, int kind) {
        super();
        this.kind = kind;
        this.source = dependencyProvider;
    }

    @Override
    public final Object get() {
        Context context;
        Context context2;
        var kind = this.kind;
        var source2 = this.source;
        // Only 0 is matched exactly, so every nonzero kind, negative ones included, takes the
        // network branch.
        switch (kind) {
            case 0:
                return new SecureStorage((StorageSource) source2.get());
            default:
                context = (GameActivity) source2.get();
                // The application context is preferred so the client does not keep a reference to
                // the activity. The activity itself is used only when the application context is
                // null.
                context2 = context.getApplicationContext();
                if (context2 != null) {
                    context = context2;
                }
                return new NetworkClient(new NetworkFactory(context));
        }
    }
}
