/*
 * Holds one int constant, ZERO_FLAG, equal to 0; the static block fetches the class loader and
 * discards it.
 */
package unnamed;

public class DefaultFlags {
   public static final int ZERO_FLAG = 0;

   static {
      DefaultFlags.class.getClassLoader();
   }
}
