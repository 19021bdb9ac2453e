/*
 * Keeps app settings in two preference files, a plain one and an encrypted one. The constructor
 * migrates data in a fixed order. It opens both stores, then copies any leftover third preference
 * file into the plain store. On the first run it also moves three legacy keys from the plain store
 * into the encrypted store. Typed reads and writes go through static helpers that take a bit mask.
 * Every call in this class passes mask 4, so they all land in the plain store. The encrypted store
 * is reached only by getBooleanOrNull, getStringValue and removeKey.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PrefsStore {
    public final Context context;
    /**
     * Not final, but assigned once in the constructor before any migration step writes to it.
     */
    public SharedPreferences encryptedPrefs;
    public final SharedPreferences defaultPrefs;
    /**
     * Only these keys, and only when their values are Strings, are moved from the plain store into
     * the encrypted store.
     */
    public final ArrayList<String> legacyKeys;

    public PrefsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.legacyKeys = CollectionsKt.arrayListOf(new String[]{"AccessToken", "patientId", "doctorsNoteHtmlLetter"});
        SharedPreferences prefs = context.getSharedPreferences("DipPrefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)");
        this.defaultPrefs = prefs;
        // Encrypted store: AES-SIV keysets for the keys, AES-GCM keysets for the values,
        // both wrapped by the master key in the Android keystore.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("EncDipPrefs", "prefName");
        EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
        EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
        // Each keyset is kept under a reserved name inside the same file that holds the
        // encrypted entries.
        // Keys go through the deterministic cipher, so a given key always maps to the same stored
        // name and lookups by key still work. Values use the AEAD cipher.
        try {
            // getOrCreate reuses the keystore master key if it exists, so the encrypted file stays
            // readable across launches.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            this.encryptedPrefs = EncryptedSharedPreferences.create("EncDipPrefs", masterKeyAlias, context, keyScheme, valueScheme);
        } catch (GeneralSecurityException | IOException e) {
            // Any keystore or file failure aborts construction, because the migration below needs
            // the encrypted store.
            throw new IllegalStateException(e);
        }
        SharedPreferences corePreferences = context.getSharedPreferences("CorePrefs", Context.MODE_PRIVATE);
        // Copies every CorePrefs entry except PreferencesVersion into the plain store, then clears
        // CorePrefs, so later constructions find it empty and skip this block.
        if (corePreferences.getAll().entrySet().size() > 0) {
            Map<String, ?> all = corePreferences.getAll();
            Intrinsics.checkNotNullExpressionValue(all, "corePreferences.all");
            for (Map.Entry<String, ?> entry2 : all.entrySet()) {
                if (!Intrinsics.areEqual(entry2.getKey(), "PreferencesVersion")) {
                    Intrinsics.checkNotNullExpressionValue(entry2.getKey(), "it.key");
                    writeValue$default(this, entry2.getKey(), entry2.getValue(), false, 4);
                }
            }
            SharedPreferences.Editor editor = corePreferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.clear();
            editor.apply();
        }
        // The flag defaults to true when absent, so the first run migrates; it is stored as false
        // afterwards and later runs skip the loop.
        if (readBoolean$default(this, "ShouldMigrateValues", true, false, 4)) {
            for (Map.Entry<String, ?> entry : this.defaultPrefs.getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (this.legacyKeys.contains(key) && (value instanceof String)) {
                    // Everything but the doctor's note was stored RSA-encrypted and is decrypted before moving.
                    String decryptString = !Intrinsics.areEqual(key, "doctorsNoteHtmlLetter") ? decryptString(KeyStoreHelper.INSTANCE, (String) value) : (String) value;
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    // Writes to the encrypted store before removing from the plain store, so a
                    // value is never held by neither.
                    PreferencesExtensions.putPreference(this.encryptedPrefs, key, decryptString);
                    PreferencesExtensions.removePreference(this.defaultPrefs, key);
                }
            }
            writeValue$default(this, "ShouldMigrateValues", Boolean.FALSE, false, 4);
        }
    }

    // In the mask, bit 2 resets the default value and bit 4 selects the plain preferences.
    public static boolean readBoolean$default(PrefsStore prefsStore, String key, boolean defaultValue, boolean encrypted, int mask) {
        if ((mask & 4) != 0) {
            encrypted = false;
        }
        SharedPreferences prefs = encrypted ? prefsStore.encryptedPrefs : prefsStore.defaultPrefs;
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Bit 2 replaces the default with 0 and bit 4 forces the plain store; for example mask 6 with
     * default 5 and encrypted true reads getInt(key, 0) from the plain store.
     */
    public static int readInt$default(PrefsStore prefsStore, String key, int defaultValue, boolean encrypted, int mask) {
        if ((mask & 2) != 0) {
            defaultValue = 0;
        }
        if ((mask & 4) != 0) {
            encrypted = false;
        }
        SharedPreferences prefs = encrypted ? prefsStore.encryptedPrefs : prefsStore.defaultPrefs;
        return prefs.getInt(key, defaultValue);
    }

    public static long readLong$default(PrefsStore prefsStore, String key, long defaultValue, boolean encrypted, int mask) {
        if ((mask & 2) != 0) {
            defaultValue = 0;
        }
        if ((mask & 4) != 0) {
            encrypted = false;
        }
        SharedPreferences prefs = encrypted ? prefsStore.encryptedPrefs : prefsStore.defaultPrefs;
        return prefs.getLong(key, defaultValue);
    }

    public static String readString$default(PrefsStore prefsStore, String key, String defaultValue, boolean encrypted, int mask) {
        if ((mask & 4) != 0) {
            encrypted = false;
        }
        SharedPreferences prefs = encrypted ? prefsStore.encryptedPrefs : prefsStore.defaultPrefs;
        return prefs.getString(key, defaultValue);
    }

    /**
     * Which typed put is used depends on PreferencesExtensions.putPreference, which receives the
     * value as a plain Object.
     */
    public static void writeValue$default(PrefsStore prefsStore, String key, Object value, boolean encrypted, int mask) {
        if ((mask & 4) != 0) {
            encrypted = false;
        }
        PreferencesExtensions.putPreference(encrypted ? prefsStore.encryptedPrefs : prefsStore.defaultPrefs, key, value);
    }

    public final boolean readBoolean(String key, boolean defaultValue) {
        return readBoolean$default(this, key, defaultValue, false, 4);
    }

    public final int readInt(String key, int defaultValue) {
        return readInt$default(this, key, defaultValue, false, 4);
    }

    public final void writeValue(String key, Object value) {
        writeValue$default(this, key, value, false, 4);
    }

    // Returns null for an empty input and the input itself when it cannot be decrypted.
    private final String decryptString(KeyStoreHelper keyStoreHelper, String encrypted) {
        String decrypted;
        Intrinsics.checkNotNullParameter(encrypted, "encrypted");
        if (!(encrypted.length() == 0)) {
            try {
                // Without a stored key entry the result is null, and the method then falls back to
                // returning the input string.
                KeyStore.PrivateKeyEntry privateKeyEntry = KeyStoreHelper.INSTANCE.getPrivateKeyEntry();
                if (privateKeyEntry != null) {
                    PrivateKey privateKey = privateKeyEntry.getPrivateKey();
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, privateKey);
                    // Base64 text is decoded and streamed through RSA/ECB/PKCS1 decryption one
                    // byte at a time into a list.
                    CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(encrypted, Base64.DEFAULT)), cipher);
                    ArrayList values = new ArrayList();
                    int read = cipherInputStream.read();
                    while (read != -1) {
                        values.add(Byte.valueOf((byte) read));
                        read = cipherInputStream.read();
                    }
                    byte[] bytes = new byte[values.size()];
                    // Copies the list into the array; for 3 bytes size is 2 and i runs 0, 1, 2,
                    // then breaks; for an empty list size is -1 and the loop is skipped.
                    int size = values.size() - 1;
                    if (size >= 0) {
                        int i = 0;
                        while (true) {
                            Object element = values.get(i);
                            Intrinsics.checkNotNullExpressionValue(element, "values[i]");
                            bytes[i] = ((Number) element).byteValue();
                            if (i == size) {
                                break;
                            }
                            i++;
                        }
                    }
                    Charset charset = KeyStoreHelper.charset;
                    decrypted = new String(bytes, 0, bytes.length, charset);
                } else {
                    decrypted = null;
                }
            } catch (Exception e) {
                List<Timber.Tree> sinks = Timber.forest();
                decrypted = null;
            }
            // Null or empty plaintext returns the encrypted input unchanged; otherwise the
            // decrypted text is returned.
            return ((decrypted == null || decrypted.length() == 0) ? 1 : 0) != 0 ? encrypted : decrypted;
        }
        return null;
    }

    public final Boolean getBooleanOrNull(String key, boolean defaultValue) {
        // Checks the encrypted store first, then the plain one, and returns null only when neither
        // holds the key.
        return this.encryptedPrefs.contains(key) ? Boolean.valueOf(this.encryptedPrefs.getBoolean(key, defaultValue)) : this.defaultPrefs.contains(key) ? Boolean.valueOf(this.defaultPrefs.getBoolean(key, defaultValue)) : null;
    }

    public final void removeKey(String key, boolean encrypted) {
        if (encrypted) {
            PreferencesExtensions.removePreference(this.encryptedPrefs, key);
        } else {
            PreferencesExtensions.removePreference(this.defaultPrefs, key);
        }
    }

    public final void clearCurrentExamId() {
        // Removes from the plain store, the same store getCurrentExamId reads.
        PreferencesExtensions.removePreference(this.defaultPrefs, "CurrentExamId");
    }

    public final String getCurrentExamId() {
        return readString$default(this, "CurrentExamId", null, false, 4);
    }

    public final boolean getDidReachTimeout() {
        return readBoolean$default(this, "didReachTimeout", false, false, 4);
    }

    public final void setDidReachTimeout(boolean didReachTimeout) {
        writeValue$default(this, "didReachTimeout", Boolean.valueOf(didReachTimeout), false, 4);
    }

    /**
     * Seconds since the strip was dipped; 60 or more makes a frame count.
     */
    public final int frameLevel() {
        // With no dip time stored, getDippedAt gives 0 and this returns whole seconds since the
        // epoch; for example now 1,000,000 ms and dippedAt 940,000 ms gives 60.
        return (int) ((System.currentTimeMillis() - getDippedAt()) / 1000L);
    }

    /**
     * When set, the idle reset never sends the app back to the opening screen.
     */
    public final boolean isIdleResetDisabled() {
        return readBoolean$default(this, "isIdleResetDisabled", false, false, 4);
    }

    public final boolean isFlowInitialized() {
        return readBoolean$default(this, "isFlowInitialized", false, false, 4);
    }

    public final void setFlowInitialized(boolean isFlowInitialized) {
        writeValue$default(this, "isFlowInitialized", Boolean.valueOf(isFlowInitialized), false, 4);
    }

    /**
     * 0 when no flow has been started.
     */
    public final long getFlowStartedAt() {
        return readLong$default(this, "flowStartedAt", 0L, false, 4);
    }

    public final void setFlowStartedAt(long flowStartedAt) {
        writeValue$default(this, "flowStartedAt", Long.valueOf(flowStartedAt), false, 4);
    }

    public final long getDippedAt() {
        return readLong$default(this, "dippedAt", 0L, false, 4);
    }

    public final void setDippedAt(long dippedAt) {
        writeValue$default(this, "dippedAt", Long.valueOf(dippedAt), false, 4);
    }

    public final Environment getEnvironment() {
        String readString = readString$default(this, "Environment", null, false, 4);
        Environment valueOf = readString != null ? Environment.valueOf(readString) : null;
        // A missing stored name falls back to UK_PRODUCTION; a present name goes through
        // Environment.valueOf unchanged.
        return valueOf == null ? Environment.valueOf("UK_PRODUCTION") : valueOf;
    }

    /**
     * The package's lastUpdateTime as last stored; 0 when none is stored.
     */
    public final long getSavedUpdateTime() {
        return readLong$default(this, "savedUpdateTime", 0L, false, 4);
    }

    public final String getLastResultsOrderId() {
        return readString$default(this, "lastResultsOrderId", null, false, 4);
    }

    /** A value kept with writeValue, or defaultValue. */
    public final String getString(String key, String defaultValue) {
        return readString$default(this, key, defaultValue, false, 4);
    }

    public final String getStringValue(String key) {
        // Like getBooleanOrNull, prefers the encrypted store, then the plain one, else null.
        return this.encryptedPrefs.contains(key) ? this.encryptedPrefs.getString(key, null) : this.defaultPrefs.contains(key) ? this.defaultPrefs.getString(key, null) : null;
    }
}
