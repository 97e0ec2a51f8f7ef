package unnamed;

import android.content.Context;
import android.os.Looper;

public final class SignInClientFactory extends GmsApi.ClientBuilder {
    @Override
    public final GmsApi.Client createClient(Context context, Looper looper, ClientConfig clientConfig, Object obj, GmsApiClient.ConnectionCallbacks connectionCallbacks, GmsApiClient.ConnectionFailedListener connectionFailedListener) {
        // The options object must be a SignInConfig, or this cast fails.
        SignInConfig signInConfig = (SignInConfig) obj;
        throw null;
    }
}
