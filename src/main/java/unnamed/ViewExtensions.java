/*
 * Static helpers for building and checking lists and maps, comparing ints and longs as unsigned,
 * sizing hash maps, fading out a view, and attaching suppressed exceptions. Each method stands
 * alone and keeps no state, and empty results often come back as the shared EmptyList.g rather
 * than a new list.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import io.healthy.core.exam.PatchResult;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewExtensions implements Provider2 {

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final <K, V> Map<K, V> singletonMapOfFirst(Map<? extends K, ? extends V> map) {
        // The map must be non-empty, or next() throws NoSuchElementException; only the first entry
        // in iteration order is kept.
        Map.Entry<? extends K, ? extends V> entry = (Map.Entry) map.entrySet().iterator().next();
        Map<K, V> singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.g(singletonMap, "with(entries.iterator().…ingletonMap(key, value) }");
        return singletonMap;
    }

    // compares both values as unsigned ints
    public static final int compareUnsignedInt(int first, int second) {
        // XOR with MIN_VALUE flips the sign bit, so signed order matches unsigned order: -1 (all
        // bits set) becomes MAX_VALUE and ranks above 1, which becomes MIN_VALUE + 1.
        return Intrinsics.j(first ^ Integer.MIN_VALUE, second ^ Integer.MIN_VALUE);
    }

    public static final String withEmbeddedParam(String url) {
        // An empty url yields "" rather than a bare "?embedded"; any other url gets "?embedded"
        // appended as it stands.
        return (url.length() == 0 ? 1 : 0) != 0 ? "" : ChatStrings.concat(url, "?embedded");
    }

    public static final void fadeOutAndHide(View view) {
        // Waits 200 ms, then animates alpha to 0 over 200 ms using the n8.a interpolator.
        view.animate().alpha(0.0f).setDuration(200L).setStartDelay(200L).setInterpolator(n8.a).start();
    }

    public static final <T> void addTo(Collection<T> collection, T element) {
        collection.add(element);
    }

    public static final void addSuppressedSafely(Throwable throwable, Throwable exception) {
        Intrinsics.h(throwable, "$this$addSuppressed");
        Intrinsics.h(exception, "exception");
        // Skips passing a throwable to itself, which Throwable.addSuppressed would reject with
        // IllegalArgumentException.
        if (throwable != exception) {
            zt1.a.a(throwable, exception);
        }
    }

    public static final <T> ArrayList<T> arrayListOf(T... elements) {
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(new lb(elements, true));
    }

    public static final void checkToIndex(int toIndex, int size) {
        // toIndex equal to size is allowed, since it is an exclusive end.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(MessageBuilder.build("toIndex (", toIndex, ") is greater than size (", size, ")."));
        }
    }

    public static final <T> int lastIndexOfList(List<? extends T> list) {
        Intrinsics.h(list, "$this$lastIndex");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.g(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    public static final <T> List<T> listOfNonEmpty(T... elements) {
        Intrinsics.h(elements, "elements");
        // An empty array returns the shared EmptyList.g instead of allocating a list.
        return elements.length > 0 ? xb.T(elements) : EmptyList.g;
    }

    public static final <T> List<T> listOfNullable(T element) {
        return element != null ? singletonListOf(element) : EmptyList.g;
    }

    public static final <T> List<T> listOfNotNull(T... elements) {
        ArrayList<T> arrayList = new ArrayList<>();
        // Nulls are dropped and order is kept: (a, null, b) gives [a, b].
        for (T element : elements) {
            if (element != null) {
                arrayList.add(element);
            }
        }
        return arrayList;
    }

    public static final <K, V> Map<K, V> mapOfPair(Pair<? extends K, ? extends V> pair) {
        Intrinsics.h(pair, "pair");
        Map<K, V> singletonMap = Collections.singletonMap(pair.g, pair.h);
        Intrinsics.g(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    public static final <T> List<T> mutableListOf(T... elements) {
        Intrinsics.h(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(new lb(elements, true));
    }

    public static final <T> List<T> simplifyList(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            // Size 1 is replaced by a singleton list, larger lists are returned unchanged, and
            // size 0 becomes EmptyList.g.
            list = size != 1 ? list : singletonListOf(list.get(0));
        } else {
            list = EmptyList.g;
        }
        return (List<T>) list;
    }

    public static DelayScheduler newBuilder(Registration registration) {
        // The registration is only null-checked and does not reach the returned
        // DelayScheduler.Impl.
        Objects.requireNonNull(registration);
        return new DelayScheduler.Impl();
    }

    // compares both values as unsigned longs
    public static final int compareUnsignedLong(long first, long second) {
        long flippedFirst = first ^ Long.MIN_VALUE;
        long flippedSecond = second ^ Long.MIN_VALUE;
        // The same sign-bit flip as the int version, followed by an explicit three-way comparison.
        return flippedFirst < flippedSecond ? -1 : flippedFirst == flippedSecond ? 0 : 1;
    }

    public static final int newCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            // Negative sizes pass through unchanged, and sizes below 3 just add 1, so 2 gives 3.
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                // Sizing so that expectedSize fits under a 0.75 load factor, 12 gives 12 / 0.75 +
                // 1 = 17. At 2^30 and above, the result caps at Integer.MAX_VALUE.
                expectedSize = (int) ((expectedSize / 0.75f) + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }
}
