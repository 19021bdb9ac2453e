/*
 * Holds one shared SizedValue constructed with the argument 2.
 */
package unnamed;

public final class SharedConstants {

	public static final SizedValue DEFAULT_SIZED = new SizedValue(2);

}
