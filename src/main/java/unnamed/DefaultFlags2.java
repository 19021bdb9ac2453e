/*
 * Holds one public int constant, DEFAULT_VALUE, set to zero.
 */
package unnamed;

public final class DefaultFlags2 extends vo0 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
