/*
 * Pending result that holds its value from the start: b ignores the status it gets and returns the
 * result given at construction, for failures as well.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ImmediatePendingResult<R extends Result2> extends BasePendingResult<R> {

    public final R result;

    public ImmediatePendingResult(com.google.android.gms.common.api.c client, R r) {
        super(client);
        this.result = r;
    }

    @Override
    public final R b(Status status) {
        return result;
    }
}
