/*
 * Interface that adds one getLifecycle method, returning androidx.lifecycle.e, to
 * LifecycleProvider.
 */
package unnamed;

@Deprecated
public interface LifecycleHost extends LifecycleProvider {
  androidx.lifecycle.e getLifecycle();
}
