/*
 * Supplies a new PaymentService on each get call, built from the activity, payment callbacks and
 * session API taken from three providers.
 */
package unnamed;

import air.com.soldelin.staemme.game.GameActivity;

import com.soldelin.core.frontend.payment.PaymentService;
import com.soldelin.core.frontend.payment.callbacks.PaymentCallbacks;
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi;

public final class PaymentServiceProvider implements ValueSource {
    public final DependencyProvider<GameActivity> activityProvider;
    public final DependencyProvider<PaymentCallbacks> callbacksProvider;
    public final DependencyProvider<PaymentSessionApi> sessionApiProvider;

    public PaymentServiceProvider(ActivityProvider activityProviderParam, DependencyProvider dependencyProvider, DependencyProvider dependencyProvider2) {
        this.activityProvider = activityProviderParam;
        this.callbacksProvider = dependencyProvider;
        this.sessionApiProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        // All three providers are queried in this order on every call.
        GameActivity activity = this.activityProvider.get();
        PaymentCallbacks callbacks = callbacksProvider.get();
        PaymentSessionApi sessionApi = this.sessionApiProvider.get();
        Marker marker = Constants.marker;
        // These calls throw NullPointerException if any provider returned null, before the service
        // is built.
        activity.getClass();
        callbacks.getClass();
        sessionApi.getClass();

        return new PaymentService(activity, callbacks, sessionApi);
    }
}
