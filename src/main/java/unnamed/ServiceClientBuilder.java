/*
 * Factory that builds a ServiceClient. It casts the options to ServiceOptions and both listeners
 * to ConnectionCallbacksAdapter, so any other listener type throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientBuilder extends ApiDefinition.ClientBuilder {

    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ApiConnection.ConnectionListener connectionListener, ApiConnection.FailureListener failureListener) {
        ServiceOptions serviceOptions = (ServiceOptions) options;
        return new ServiceClient(context, looper, clientConfig, serviceOptions, (ConnectionCallbacksAdapter) connectionListener, (ConnectionCallbacksAdapter) failureListener);
    }

}
