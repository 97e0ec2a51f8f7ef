/*
 * Combines the dismissal, string-value and screen callback contracts, and adds activity binding,
 * reset and refresh.
 */
package unnamed;

import air.com.soldelin.staemme.auth.activity.AuthActivity;

import lombok.NonNull;

public interface AuthCallbacks extends Dismissible, ValueListener<String>, ScreenCallbacks {

    void bindActivity(@NonNull AuthActivity activity);

    void reset();

    void refresh();
}
