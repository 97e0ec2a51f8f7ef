/*
 * Api client builder for the sign-in API. buildClient receives the context, looper, client
 * settings, API options and connection callbacks, and treats the options object as SignInOptions.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;

import android.content.Context;
import android.os.Looper;

public final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientConfig, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // An options object of any other type fails here with ClassCastException.
        SignInOptions signInConfig = (SignInOptions) obj;
        throw null;
    }
}
