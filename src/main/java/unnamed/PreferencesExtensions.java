/*
 * Static helpers that edit a SharedPreferences file: each call opens its own editor, makes one
 * change and applies it, so every call is a separate commit.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Writes to a SharedPreferences file; each change is applied asynchronously.
 */
public final class PreferencesExtensions {
  /**
   * Removes every key of the file in one applied edit.
   */
  public static final void clearPreferences(SharedPreferences preferences) {
     SharedPreferences.Editor editor = preferences.edit();
     Intrinsics.checkNotNullExpressionValue(editor, "editor");
     editor.clear();
     editor.apply();
  }

  public static final void removePreference(SharedPreferences preferences, String key) {
     // An absent key is skipped without opening an editor.
     if (preferences.contains(key)) {
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.remove(key);
        editor.apply();
     }

  }

  public static final void putPreference(SharedPreferences preferences, String key, Object value) {
     // Strings and null take the last branch; other values are tested in the order Integer,
     // Boolean, Float, Long. Null reaches putString with a null value, which SharedPreferences
     // treats as removing the key.
     if (value != null ? !(value instanceof String) : false) {
        if (value instanceof Integer) {
           SharedPreferences.Editor editor = preferences.edit();
           Intrinsics.checkNotNullExpressionValue(editor, "editor");
           // An Integer is stored with putInt, so it must later be read with getInt under the same
           // key.
           editor.putInt(key, ((Number)value).intValue());
           editor.apply();
        } else if (value instanceof Boolean) {
           SharedPreferences.Editor editor = preferences.edit();
           Intrinsics.checkNotNullExpressionValue(editor, "editor");
           editor.putBoolean(key, ((Boolean)value).booleanValue());
           editor.apply();
        } else if (value instanceof Float) {
           SharedPreferences.Editor editor = preferences.edit();
           Intrinsics.checkNotNullExpressionValue(editor, "editor");
           editor.putFloat(key, ((Number)value).floatValue());
           editor.apply();
        } else if (value instanceof Long) {
           SharedPreferences.Editor editor = preferences.edit();
           Intrinsics.checkNotNullExpressionValue(editor, "editor");
           editor.putLong(key, ((Number)value).longValue());
           editor.apply();
        } else {
           // Any other type, such as Double, stores nothing and leaves the file unchanged.
           Objects.toString(value);
           List<Timber.Tree> trees = Timber.forest();
        }
     } else {
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString(key, (String)value);
        editor.apply();
     }

  }
}
