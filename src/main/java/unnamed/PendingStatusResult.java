package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingStatusResult extends BasePendingResult
{
    public PendingStatusResult(ApiClient googleApiClient)
    {
        super(googleApiClient);
        return;
    }

    /**
     * The given Status is returned unchanged as the result.
     */
    @Override
    public final ApiResult b(Status status)
    {
        return status;
    }
}
