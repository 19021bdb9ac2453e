/*
 * Joins three strings in order; Java writes a null part as "null".
 */
package unnamed;

public final class ConcatSimple {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
