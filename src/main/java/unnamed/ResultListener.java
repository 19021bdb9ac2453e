/*
 * Generic callback handed one result of type R, annotated as recently non-null.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public interface ResultListener<R> {
  void onResult(@RecentlyNonNull R result);
}
