/*
 * Keeps key/value settings read from a ContentProvider, one instance per URI in the shared map.
 * loadValues queries the provider for the key and value columns and returns them as a map. It
 * returns null when the provider refuses access or its database fails. The locks, observer list
 * and the observer built in the constructor are state shared between callers and that observer.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigurationCache {
    public static final ConcurrentHashMap<Uri, ConfigurationCache> CACHE_BY_URI = new ConcurrentHashMap<>();
    /**
     * Column order matters: loadValues reads the key from index 0 and the value from index 1.
     */
    public static final String[] PROJECTION = {"key", "value"};
    public final Uri uri;
    public final ContentResolver resolver;
    public volatile Map<String, String> cache;
    public final Object observersLock = new Object();
    public final List<ConfigurationListener> observers = new ArrayList<>();
    public final Object cacheLock = new Object();
    public final ContentObserver observer;

    public ConfigurationCache(ContentResolver contentResolver, Uri uri) {
        this.resolver = contentResolver;
        this.uri = uri;
        this.observer = new ConfigurationObserver(this);
    }

    public final Map<String, String> loadValues() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Cursor query = this.resolver.query(this.uri, PROJECTION, null, null, null);
            // A null cursor gives an empty map rather than null, so null alone signals a failed
            // load.
            if (query != null) {
                try {
                    while (query.moveToNext()) {
                        // Rows are put in cursor order, so a repeated key keeps its last value.
                        hashMap.put(query.getString(0), query.getString(1));
                    }
                } finally {
                    query.close();
                }
            }
            return hashMap;
        } catch (SecurityException | SQLiteException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
            return null;
        }
    }
}
