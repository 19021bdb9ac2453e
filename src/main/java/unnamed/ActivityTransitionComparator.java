/*
 * Orders ActivityTransition objects ascending by field g, breaking ties by field h, and returns 0
 * only when both fields match; the int passed to the constructor is ignored.
 */
package unnamed;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;
import java.util.Objects;

public final class ActivityTransitionComparator implements Comparator {
    public ActivityTransitionComparator(int i) {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        ActivityTransition activityTransition = (ActivityTransition) obj;
        ActivityTransition activityTransition2 = (ActivityTransition) obj2;
        // A null transition throws NullPointerException with the message "null reference" instead
        // of being sorted first or last.
        Objects.requireNonNull(activityTransition, "null reference");
        Objects.requireNonNull(activityTransition2, "null reference");
        int i2 = activityTransition.g;
        int i3 = activityTransition2.g;
        // Direct comparisons are used instead of subtraction, so values at opposite ends of the
        // int range cannot overflow into a wrong sign.
        if (i2 != i3) {
            if (i2 < i3) {
                return -1;
            }
            return 1;
        }
        int i4 = activityTransition.h;
        int i5 = activityTransition2.h;
        if (i4 == i5) {
            return 0;
        }
        if (i4 < i5) {
            i = -1;
        } else {
            i = 1;
        }
        return i;
    }
}
