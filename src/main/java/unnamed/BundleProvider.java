package unnamed;

import android.os.Bundle;

public final class BundleProvider implements SessionManager.StateProvider {

    public final Session owner;

    public BundleProvider(final Session session) {
        this.owner = session;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();

        Session session = this.owner;
        session.getDelegate();
        return bundle;
    }
}
