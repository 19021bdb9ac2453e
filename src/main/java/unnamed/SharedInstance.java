/*
 * Provides one shared Component instance, held in INSTANCE.
 */
package unnamed;

public final class SharedInstance implements Component {

  public static final SharedInstance INSTANCE = new SharedInstance();

  public SharedInstance() {
  }
}
