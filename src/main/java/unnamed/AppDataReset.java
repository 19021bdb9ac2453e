package unnamed;

import android.app.Activity;
import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Resets the app's data: wipes preferences and caches, rebuilds the app component and restarts
 * the app.
 */
public final class AppDataReset {
    /**
     * Deletes the file only when storage reports it present; a missing file is left alone.
     */
    public static final void clearCacheIfExists(JsonFileStorage jsonStorage, String fileName) {
        if (jsonStorage.canReadFile("", fileName)) {
            jsonStorage.deleteFile("", fileName);
        }
    }

    /**
     * Any exception while checking readability counts as unreadable, so nothing is deleted.
     */
    public static final void clearCacheIfReadable(JsonFileStorage jsonStorage, String fileName) {
        boolean readable = false;
        try {
            readable = jsonStorage.canReadFile("", fileName);
        } catch (Exception unused) {
        }
        if (readable) {
            jsonStorage.deleteFolder(fileName);
        }
    }

    /**
     * Wipes preferences and caches, keeps the preferences version and environment, replaces the
     * app component, runs onReset, then restarts the app.
     */
    public static final void resetAppData(Activity activity, AppModel flowViewModel, PrefsStore prefsStore, JsonFileStorage jsonFileStorage, SupportChatProvider supportChatProvider, Function0<Unit> onReset) {
        flowViewModel.dispatch(ResetAction.INSTANCE);
        // Both values are read before the preferences are cleared, so they can be written back
        // afterwards.
        int preferencesVersion = PrefsStore.readInt$default(prefsStore, "PreferencesVersion", 0, false, 4);
        Enum environment = prefsStore.getEnvironment();
        PreferencesExtensions.clearPreferences(prefsStore.defaultPrefs);
        PreferencesExtensions.clearPreferences(prefsStore.encryptedPrefs);
        PrefsStore.writeValue$default(prefsStore, "PreferencesVersion", preferencesVersion, false, 4);
        PrefsStore.writeValue$default(prefsStore, "Environment", environment.toString(), false, 4);
        // Directories are removed with deleteFolder, single JSON files with deleteFile.
        clearCacheIfReadable(jsonFileStorage, "config");
        clearCacheIfReadable(jsonFileStorage, "questionnaires");
        clearCacheIfExists(jsonFileStorage, "activityTimestamp.json");
        clearCacheIfExists(jsonFileStorage, "orders.json");
        clearCacheIfExists(jsonFileStorage, "exams.json");
        clearCacheIfExists(jsonFileStorage, "resultHistory.json");
        supportChatProvider.reset();
        App app = App.INSTANCE;
        Application application = activity.getApplication();
        // The component is replaced before onReset runs and before the restart.
        AppModule appModule = new AppModule(application);
        app.component = new AppComponent(appModule);
        onReset.invoke();
        OpeningNavigation.startOpeningActivity(activity);
    }

    /**
     * The default form: the completion block is DefaultCompletionBlock.
     */
    public static void resetAppData(Activity activity, AppModel flowViewModel, PrefsStore prefsStore, JsonFileStorage jsonFileStorage, SupportChatProvider supportChatProvider) {
        resetAppData(activity, flowViewModel, prefsStore, jsonFileStorage, supportChatProvider, DefaultCompletionBlock.INSTANCE);
    }
}
