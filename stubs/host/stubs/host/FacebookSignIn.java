// Stand-in for the device's Facebook sign-in: the SDK's FacebookActivity with the Facebook app behind it. The app's
// LoginButton starts that activity for a result; here the user signs in and the activity's result goes back to the app.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.ProfileInformationCache;
import com.facebook.login.LoginClient;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Date;

import stubs.server.Facebook;

/** Answers the Facebook sign-in an activity started, as the signed-in user. */
public final class FacebookSignIn {
    private FacebookSignIn() {
    }

    /**
     * The user signs in: Facebook grants a token for the permissions the app asked for, and the sign-in activity
     * finishes with the login result the SDK reads (LoginFragment's "com.facebook.LoginFragment:Result").
     */
    public static void signIn(Activity activity, Facebook facebook, Facebook.User user) throws Exception {
        // Android's record of started activities holds every start; the sign-in is the one for FacebookActivity.
        Intent started = null;
        for (ShadowActivity.IntentForResult next; started == null; ) {
            next = shadowOf(activity).getNextStartedActivityForResult();
            if (next == null) {
                throw new IllegalStateException("No Facebook sign-in was started");
            }
            started = "com.facebook.FacebookActivity".equals(next.intent.getComponent().getClassName()) ? next.intent : null;
        }
        LoginClient.Request request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        long now = System.currentTimeMillis();
        AccessToken token = new AccessToken(facebook.grant(user), request.getApplicationId(), user.id,
                request.getPermissions(), Collections.emptySet(), Collections.emptySet(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(now + 60L * 24 * 3600 * 1000), new Date(now), new Date(now + 90L * 24 * 3600 * 1000), "facebook");
        // Facebook's "me" answer for the token, which the SDK reads for the profile instead of asking Facebook again.
        ProfileInformationCache.putProfileInformation(token.getToken(),
                new JSONObject().put("id", user.id).put("name", user.name).put("email", user.email));
        Bundle extras = new Bundle();
        extras.putParcelable("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        Intent result = new Intent().putExtras(extras);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
    }
}
