/*
 * Holds a fixed index together with a listener and extras bundle that start null and are assigned
 * later.
 */
package unnamed;

import android.os.Bundle;

public final class PendingState
{
    public final int index;
    public PendingListener listener;
    public Bundle extras;

    public PendingState(int index) {
        this.index = index;
        this.listener = null;
        this.extras = null;
    }
}
