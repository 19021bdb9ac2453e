/*
 * Linear search for an int in an array. The static method forwards to a shared Companion instance,
 * and a null array yields false.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntArrayUtils {

    public static final Companion Companion = new Companion(null);

    public static boolean contains(int[] target, int search) {
        return Companion.contains(target, search);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * For example, target [3, 5] with search 5 returns true; an empty array returns false.
         */
        public final boolean contains(int[] target, int search) {
            if (target == null) {
                return false;
            }
            for (int element : target) {
                if (element == search) {
                    return true;
                }
            }
            return false;
        }
    }
}
