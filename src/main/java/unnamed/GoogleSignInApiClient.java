/*
 * Answers whether Google sign-in can use Play services and caches the answer in a static field, so
 * the check runs only while the value is still 1.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.dynamite.DynamiteModule;

public final class GoogleSignInApiClient extends GmsApiClient<GoogleSignInOptions> {
    @VisibleForTesting
    public static int availability = 1;

    public GoogleSignInApiClient(Context context, ApiSpec apiSpec, ApiSpec.CacheKeyMarker cacheKeyMarker, GmsApiClient.Settings settings) {
        super(context, apiSpec, cacheKeyMarker, settings);
    }


    public final synchronized int checkAvailability() {
        if (availability == 1) {
            Context context = this.context;
            GoogleApiConstants googleApiConstants = PlayServicesAvailability.INSTANCE;
            // A status of 0 maps to 4. A non-zero status maps to 3 when there is no resolution
            // intent and DynamiteModule.a returns non-zero for the context; otherwise it maps to
            // 2. Once set, the value is returned to every instance, because the field is static.
            int b = googleApiConstants.checkAvailable(context, 12451000);
            if (b == 0) {
                availability = 4;
            } else if (googleApiConstants.resolutionIntent(b, context, null) == null && DynamiteModule.a(context) != 0) {
                availability = 3;
            } else {
                availability = 2;
            }
        }
        return availability;
    }
}
