/*
 * Joins five strings in order; a null part appears as "null".
 */
package unnamed;

public final class Strings {
    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
