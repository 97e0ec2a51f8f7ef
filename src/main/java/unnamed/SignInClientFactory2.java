/*
 * Builds Google sign-in clients from the general client-building hook.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClientFactory2 extends ApiSpec.Builder {

    @Override
    public final ApiSpec.Client buildClient(Context context, Looper looper, ClientSetup clientSettings, Object options, ConnectionApi.Callbacks callbacks, ConnectionApi.FailedListener failedListener) {
        // The options must be GoogleSignInOptions, and both callbacks and failedListener must be
        // ConnectionListener instances; any other type throws ClassCastException before the client
        // is built.
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        return new SignInClient2(context, looper, clientSettings, signInOptions, (ConnectionListener) callbacks, (ConnectionListener) failedListener);
    }
}
