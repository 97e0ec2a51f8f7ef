/*
 * Holds one object in uri and uses it according to how the instance was built. The Bundle
 * constructor builds a dialog Uri: a TournamentAction key gets a path built from the action, and
 * any other action gets a path under the base URL. The Object constructor stores a value that
 * createReceiver and inject later cast to the types they need. A method used on an instance built
 * with the wrong kind of object fails with ClassCastException.
 */
package unnamed;

import air.com.soldelin.staemme.auth.fragments.JoinToWorldFragment;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public class DialogUriFactory implements Component, FragmentInjector {
    public Object uri;

    public DialogUriFactory(Bundle params, String action) {
        // A null Bundle becomes an empty one, so buildUri always receives parameters.
        if (params == null) {
            params = new Bundle();
        }

        Uri parsedUri = null;
        // Gathers the keys of all TournamentAction values so the action can be matched by equals.
        ArrayList<String> actions = new ArrayList(TournamentAction.values().length);

        for (TournamentAction key2 : TournamentAction.values()) {
            actions.add(key2.key);
        }

        if (actions.contains(action)) {
            ValueCodec codec = ValueCodec.INSTANCE;
            String format = String.format("", Arrays.copyOf(new Object[]{""}, 1));
            parsedUri = ValueCodec.buildUri(format, CharMath.join(action, "/dialog/"), params);
        } else {
            ValueCodec codec = ValueCodec.INSTANCE;
            // Unknown actions go under the base URL, for example action "feed" gives base +
            // "/dialog/feed".
            parsedUri = ValueCodec.buildUri(MetricNames.getPrimaryMetricName(), AppExecutors.getBaseUrl() + "/dialog/" + action, params);
        }

        this.uri = parsedUri;
    }

    @Override
    public Object createReceiver() {
        // The Context is reached through two casts of uri, so uri must hold a SettingsHolder whose
        // adapter is a SettingsSourceAdapter.
        Context context = (Context) ((SettingsSourceAdapter) ((SettingsHolder) uri).adapter).settingsSource;
        return new DynamicReceiver(new ReceiverKey("AppUpdateListenerRegistry"), new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"), context);
    }

    @Override
    public void inject(Object obj) {
        ((JoinToWorldFragment) obj).preferences = ((AppComponent) uri).preferencesProvider.get();
        // Each of the five providers is queried once per injection, and its result is written
        // straight into the fragment's field.
        JoinToWorldFragment joinToWorldFragment = (JoinToWorldFragment) obj;
        joinToWorldFragment.translation = ((AppComponent) uri).translationProvider.get();
        joinToWorldFragment.baseUrlForMasterServer = ((AppComponent) uri).masterUrlProvider.get();
        joinToWorldFragment.baseUrlForGameServer = ((AppComponent) uri).gameUrlProvider.get();
        joinToWorldFragment.apiHolder = ((AppComponent) uri).apiHolderProvider.get();
    }

    public DialogUriFactory(Object obj) {
        this.uri = obj;
    }
}
