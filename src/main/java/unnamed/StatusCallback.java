/*
 * Binder interface through which a Status is reported as either an error or a result.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onError(Status status);

    void onResult(Status status);
}
