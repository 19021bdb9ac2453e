/*
 * Holds one shared Boolean, initially null, that any code can read or set atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public class FlagHolder {
  public static final AtomicReference<Boolean> cachedFlag = new AtomicReference<>();
}
