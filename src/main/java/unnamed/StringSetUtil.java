/*
 * Adds four strings to a raw HashSet; equal strings are stored only once.
 */
package unnamed;

import java.util.HashSet;

public final class StringSetUtil {
    public static void addAll(HashSet set, String a, String b, String c, String d) {

        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }
}
