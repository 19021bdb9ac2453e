/*
 * Wraps a single delegate whose type is set by the constructor used. Each interface method casts
 * the delegate to the type it needs. A method called on a wrapper built around a different type
 * fails with ClassCastException, so each instance must be used only through the methods that match
 * its constructor. The roles include a ByteBuffer region fed to message digests, a list builder
 * that spreads arrays and iterables, a one-count latch released by success or failure, a location
 * settings result dispatcher, a settings JSON parser and a regex matcher.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import org.json.JSONObject;

/**
 * Holds a single object whose role depends on the constructor that was used.
 */
public class ObjectWrapper implements ValueReader, ResultCallback, SizedSource, Provider2, DigestSource, SuccessListener, FailureListener, EventLogger {
    public Object delegate;

    public static volatile ObjectWrapper instance;

    public ObjectWrapper(ConfigFlag flag) {
        this.delegate = flag;
    }

    @Override
    public Object readValue() {
        com.google.android.gms.internal.clearcut.a flag = (com.google.android.gms.internal.clearcut.a) this.delegate;
        Objects.requireNonNull(flag);
        return ContentSettings.getValue(com.google.android.gms.internal.clearcut.a.h.getContentResolver(), flag.c);
    }

    /**
     * Needs a Context delegate. Returns the directory under the app files directory if it exists
     * or can be created. Otherwise it logs a warning and returns null, so callers must handle
     * null.
     */
    public File getCrashlyticsDir() {
        File result;
        File filesDirectory = new File(((Context)this.delegate).getFilesDir(), ".com.google.firebase.crashlytics");
        if(filesDirectory.exists() || filesDirectory.mkdirs()) {
            result = filesDirectory;
        } else {
            Log.w("FirebaseCrashlytics", "Couldn't create file", null);
            result = null;
        }

        return result;
    }

    public ObjectWrapper(LocationSettingsCallback callback) {
        this.delegate = callback;
    }

    @Override
    public Object getCurrentValue() {
        // The delegate must be a ValueProvider at run time. Its current value goes through
        // ValueChecks.requireValue before it is returned.
        return ValueChecks.requireValue(((ValueProvider) (Provider2) this.delegate).getCurrentValue());
    }

    public Set<Registration> getUnmodifiableSet() {
        // Holds the set's own lock only while wrapping it. The returned view still reads the live
        // set, so reads made through it later are not under that lock.
        synchronized ((Set) this.delegate) {
            return Collections.unmodifiableSet((Set) this.delegate);
        }
    }

    /**
     * The latch made by the byte[] constructor has a count of one. The first success or failure
     * releases waiters, and later calls change nothing because the count stays at zero.
     */
    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public void onSuccess(Object o) {
        ((CountDownLatch)this.delegate).countDown();

    }

    public ObjectWrapper(Provider2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Walks the TrimPath list from last to first and skips null or hidden entries. Start and end
     * are divided by 100 and offset by 360; for example, 25, 75 and 90 become 0.25, 0.75 and 0.25.
     */
    public void applyPath(Path path) {
        for (int i = ((List) this.delegate).size() - 1; i >= 0; i--) {
            TrimPath trimPath = (TrimPath) ((List) this.delegate).get(i);
            ThreadLocal<PathMeasure> measure = PathUtils.pathMeasure;
            if (trimPath != null && !trimPath.hidden) {
                PathUtils.applyTrimPath(path, ((FloatAnimation) trimPath.start).getFloatValue() / 100.0F,
                        ((FloatAnimation) trimPath.end).getFloatValue() / 100.0F,
                        ((FloatAnimation) trimPath.offset).getFloatValue() / 360.0F);
            }
        }
    }

    @Override
    public long capacity2() {
        // The delegate is the slice taken at construction, so this is the byte count that remained
        // in the original buffer then. For example, a 100-byte buffer at position 40 gives 60.
        return (long)((ByteBuffer)this.delegate).capacity();
    }

    public void addItem(Object o) {
        ((ArrayList)this.delegate).add(o);
    }

    // Adds the elements of an array, collection, iterable or iterator.
    public void addSpread(Object o) {
        // A null argument adds nothing instead of failing.
        if (o == null) {
            return;
        }
        // Arrays are tested first because they are neither a Collection nor an Iterable.
        // Collection comes before Iterable so that a collection is added with a single addAll.
        if (o instanceof Object[]) {
            Object[] items = (Object[]) o;
            if (items.length > 0) {
                ArrayList list = (ArrayList) this.delegate;
                // Grows the list once for the whole array instead of once per element.
                list.ensureCapacity(list.size() + items.length);
                Collections.addAll((ArrayList) this.delegate, items);
            }
        } else if (o instanceof Collection) {
            ((ArrayList) this.delegate).addAll((Collection) o);
        } else if (o instanceof Iterable) {
            for (Object item : (Iterable) o) {
                ((ArrayList) this.delegate).add(item);
            }
        } else {
            // Any other type is rejected, including primitive arrays such as int[], which are not
            // Object[].
            if (!(o instanceof Iterator)) {
                throw new UnsupportedOperationException(StringBuilders.of("Don't know how to spread ").append(o.getClass())
                        .toString());
            }
            // The iterator is drained, so it is exhausted after the call.
            Iterator iterator = (Iterator) o;
            while (iterator.hasNext()) {
                ((ArrayList) this.delegate).add(iterator.next());
            }
        }
    }

    public int size2() {
        return ((ArrayList)this.delegate).size();
    }


    public ObjectWrapper(Context context) {

        this.delegate = context;
    }

    @Override
    public void updateDigests(MessageDigest[] digests, long offset, int size) {
        ByteBuffer slice;
        // Clearing, positioning and slicing change the shared buffer's state, so they run under
        // its lock. The slice has its own position and limit, so digests can read it outside the
        // lock. For example, offset 10 and size 5 give limit 15 and a five-byte slice.
        synchronized ((ByteBuffer) this.delegate) {
            ByteBuffer bb = (ByteBuffer) this.delegate;
            int start = (int) offset;
            // The limit left by an earlier call would refuse a position beyond it.
            ((Buffer) bb).clear();
            ((Buffer) bb).position(start);
            ((Buffer) bb).limit(start + size);
            slice = bb.slice();
        }

        // Each digest reads the slice to its end, so the position is rewound to 0 before every
        // digest sees the same bytes.
        for (MessageDigest digest : digests) {
            ((Buffer) slice).position(0);
            digest.update(slice);
        }
    }


    public ObjectWrapper(SettingsContext execution) {
        this.delegate = execution;
    }

    public DataHolder parseSettings(JSONObject settingsJson) {
        try {
            // A settings_version of 3 picks the v3 parser and any other value picks the default
            // parser. A missing or non-integer version makes getInt throw JSONException, which
            // rethrow passes on unchanged.
            return (settingsJson.getInt("settings_version") != 3 ? new DefaultSettingsParser(5) : new SettingsV3Parser(3))
                    .buildFromJson((SettingsContext) this.delegate, settingsJson);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * An empty pattern never matches. Otherwise lookingAt tests for a match at the start: a full
     * match gives true and a prefix-only match gives allowPrefix. For example, pattern 12 on 123
     * gives allowPrefix, and on 12 it gives true.
     */
    public boolean matchesPattern(CharSequence sequence, PatternSpec spec, boolean allowPrefix) {
        String pattern = spec.pattern;
        int i = pattern.length();
        boolean result = false;
        Matcher matchPattern = null;
        if (i == 0) {
            return false;
        } else {
            // Needs the RegexCache made for kind 15, so a wrapper of any other kind fails this
            // cast.
            RegexCache regex = (RegexCache) this.delegate;
            matchPattern = regex.getPattern(pattern).matcher(sequence);
            if (matchPattern.lookingAt()) {
                if (matchPattern.matches()) {
                    result = true;
                } else {
                    result = allowPrefix;
                }
            }

            return result;
        }

    }



    /**
     * Each event is passed on with the constant clx ahead of the given name and params.
     */
    @Override
    public void logEvent(String name, Bundle params) {
       ((AnalyticsLogger)this.delegate).logEvent("clx", name, params);
    }



    /**
     * Gives the delegate's completion source one outcome per call. It gets a SettingsResponse when
     * t0 is true on the status, otherwise a ResolvableApiException when s0 is true, and otherwise
     * a plain ApiException.
     */
    @Override
    public void onResult(Object result) {
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult)result;
        Status status = locationSettingsResult.g;
        ApiException exception;
        if (status.t0()) {
            LocationSettingsCallback callback = (LocationSettingsCallback)this.delegate;
            SettingsResponse response = new SettingsResponse(locationSettingsResult);
            callback.completionSource.setResult(response);
        } else {
            if (status.s0()) {
                LocationSettingsCallback callback = (LocationSettingsCallback)this.delegate;
                exception = new ResolvableApiException(status);
                callback.completionSource.setException(exception);
            } else {
                LocationSettingsCallback callback = (LocationSettingsCallback)this.delegate;
                exception = new ApiException(status);
                callback.completionSource.setException(exception);
            }
        }


    }


    public ObjectWrapper(Dependency dependency) {
        this.delegate = dependency;
    }

    public ObjectWrapper(AnalyticsLogger logger) {

        this.delegate = logger;
    }

    /**
     * capacity only sizes the initial list, which still grows as addItem and addSpread add past
     * it.
     */
    public ObjectWrapper(int capacity) {

        this.delegate = new ArrayList<>(capacity);
    }


    public ObjectWrapper(ByteBuffer buffer) {
        // The stored slice starts at the caller's current position. Offsets in updateDigests
        // therefore count from there, and later moves of the caller's position do not affect it.
        this.delegate = buffer.slice();
    }


    /**
     * The array is never read; it only selects this constructor, which creates a latch with a
     * count of one.
     */
    public ObjectWrapper(byte[] marker) {
        this.delegate = new CountDownLatch(1);
    }

    public ObjectWrapper(View view) {
        // Stores the view's overlay, not the view itself.
        this.delegate = view.getOverlay();
    }

    // Kinds 7 and 16 leave the delegate unset.
    public ObjectWrapper(int kind, Marker marker) {
        // Kind 1 gives the HashMap used by getFloat, kind 2 an ArrayList, and kind 15 a
        // RegexCache(100). Any kind other than 1, 2, 7, 15 or 16 gives a HashSet.
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 7) {
                    if (kind != 15) {
                        if (kind != 16) {
                            this.delegate = new HashSet<>();
                            return;
                        }
                        return;
                    }
                    this.delegate = new RegexCache(100);
                    return;
                }
                return;
            }
            this.delegate = new ArrayList<>();
            return;
        }
        this.delegate = new HashMap<>();
    }

    /**
     * The lookup has two levels: key to a map from property name to float array, then index into
     * that array. A missing level, a null value or an index past the end gives NaN; for example,
     * an array of length 2 with index 2 gives NaN.
     */
    public float getFloat(Object key, String property, int index) {
        if (!((HashMap)this.delegate).containsKey(key)) {
           return Float.NaN;
        } else {
            HashMap values = (HashMap) ((HashMap) this.delegate).get(key);

            if (values != null && values.containsKey(property)) {
                float[] floats = (float[]) values.get(property);
                if (floats == null) {
                    return Float.NaN;
                }

                if (floats.length > index) {
                    return floats[index];
                }
            }

            return Float.NaN;
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
