/*
 * Sign-in callback object that also serves as the connection callbacks and failure listener for a
 * Play services API client. It registers itself under the ISignInCallbacks descriptor and keeps
 * the context, handler and client settings. Connection events are routed through clientManager:
 * failures go straight to its sign-in failure handler, while a suspension goes to the matching
 * ApiConnection. clientManager and signInClient must be set before any callback arrives, since
 * they are not set here and are dereferenced without checks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class SignInClient extends DefaultPlaceholder implements GmsApiClient.ConnectionCallbacks, GmsApiClient.ConnectionFailedListener {
    public ClientConnection clientManager;
    public SignInService signInClient;
    public static final SignInClientBuilder defaultCallbackFactory = SignInApis.clientBuilder;
    public final Context context;
    public final Handler handler;
    public final ClientConfig clientSettings;
    public final Set scopes;
    public final SignInClientBuilder callbacks;

    public SignInClient(Context context, SignInHandler signInHandler, ClientConfig clientConfig) {
        // Registers this object as the local implementation of the named callback interface before
        // any field is set.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");

        this.context = context;
        this.handler = signInHandler;
        this.clientSettings = clientConfig;
        this.scopes = clientConfig.scopes;
        this.callbacks = defaultCallbackFactory;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.clientManager.onSignInFailed(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ClientConnection clientConnection = this.clientManager;
        // The connection is looked up by apiKey in the manager's client map. If none is
        // registered, the suspension is dropped.
        ApiConnection apiConnection = (ApiConnection) clientConnection.manager.clients.get(clientConnection.apiKey);
        if (apiConnection != null) {
            // 17: the sign-in failed
            if (apiConnection.signInPending) {
                apiConnection.onConnectionFailed(new ConnectionResult(17));
            } else {
                // Without a pending sign-in, the suspension cause code is forwarded unchanged.
                apiConnection.onConnectionSuspended(i);
            }
        }
    }

    @Override
    public final void onSignInAvailable() {
        // Starts sign-in through the service, passing this object so that it receives the sign-in
        // callbacks.
        this.signInClient.signIn(this);
    }
}
