/*
 * Pending result tied to a Google API client; on failure the failing Status itself serves as the
 * result, so callers receive that Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingStatusResult extends BasePendingResult
{
    public PendingStatusResult(com.google.android.gms.common.api.GoogleApiClient googleApiClient)
    {
        super(googleApiClient);
        return;
    }

    @Override
    public final com.google.android.gms.common.api.Result createFailedResult(Status status)
    {
        return status;
    }
}
