/*
 * Pending result tied to a GoogleApiClient. Its b override returns the given Status as the result,
 * so the outcome of such a call is just its Status.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(@RecentlyNonNull GoogleApiClient client) {
        super(client);
    }

    @Override
    @RecentlyNonNull
    public ApiResult b(@RecentlyNonNull Status status) {
        return status;
    }
}
