/*
 * Answers the saved-state registry with a new, empty Bundle on each save; saveState only asks the
 * owning activity for its AppCompat delegate and stores nothing.
 */
package unnamed;

import android.os.Bundle;

public final class BundleProvider implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {

    public final androidx.appcompat.app.AppCompatActivity owner;

    public BundleProvider(final androidx.appcompat.app.AppCompatActivity session) {
        this.owner = session;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();

        androidx.appcompat.app.AppCompatActivity session = this.owner;
        session.getDelegate();
        return bundle;
    }
}
