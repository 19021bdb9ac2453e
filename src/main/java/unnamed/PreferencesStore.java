/*
 * Holds a key plus a SharedPreferences editor. The editor comes from the default preferences when
 * no file name is given and from the named file otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferencesStore implements KeyValueStore {
    public final String key;
    public final SharedPreferences.Editor editor;

    public PreferencesStore(Context context, String key, String fileName) {
        this.key = key;
        // Preferences are opened from the application context, not the context passed in.
        Context applicationContext = context.getApplicationContext();
        if (fileName == null) {
            this.editor = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            // Mode 0 is Context.MODE_PRIVATE.
            this.editor = applicationContext.getSharedPreferences(fileName, 0).edit();
        }
    }
}
