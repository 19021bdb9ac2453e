/*
 * DynamicAnimation that drives an object's float property; its SpringForce starts null.
 */
package unnamed;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
  public SpringForce spring = null;
  public float s = Float.MAX_VALUE;

  public <K> SpringAnimation(K object, FloatPropertyCompat<K> property) {
    super(object, property);
  }
}
