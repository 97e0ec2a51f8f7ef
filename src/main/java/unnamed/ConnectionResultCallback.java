/*
 * Single-method callback through which onConnectionFailed delivers a ConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionResultCallback {
    void onConnectionFailed(ConnectionResult result);
}
