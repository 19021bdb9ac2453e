/*
 * Puts four key-value pairs into a raw map in argument order, boxing each int value; a repeated
 * key ends up with the later value.
 */
package unnamed;

import java.util.HashMap;

public final class MapFiller {

    public static void putAll(int firstValue,
                             HashMap map,
                             String firstKey, int secondValue,
                             String secondKey, int thirdValue,
                             String thirdKey, int fourthValue,
                             String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }
}
