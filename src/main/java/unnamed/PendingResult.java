package unnamed;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

/**
 * The nested callback interface receives a Status rather than an R value.
 */
public abstract class PendingResult<R extends Result2>
{
    /**
     * Callback that receives a {@link Status}.
     */
    public interface a
    {
        /**
         * The status argument is annotated non-null and should never be null.
         */
        void a(@RecentlyNonNull Status status);
    }

}
