// Stand-in for the part of Android that starts an app and that Robolectric leaves out.
package stubs.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Android creates the content providers that the manifest declares when it starts the app; Robolectric
 * doesn't. Firebase and the Facebook SDK start from theirs, so a host calls {@link #startProviders()} first (which
 * also starts the Facebook SDK without the sign-in an earlier test left in its static state).
 */
public final class AndroidSystem {
    private AndroidSystem() {
    }

    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        // A new process holds no Facebook sign-in in memory; under Robolectric the SDK's static one outlives a test.
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }
}
