/*
 * Wraps a Status in the Play services ApiException type so that a failed status can be thrown and
 * caught as an exception.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ApiStatusException extends com.google.android.gms.common.api.ApiException {

    public ApiStatusException(Status status) {
        super(status);
    }
}
