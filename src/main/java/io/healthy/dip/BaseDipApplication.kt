/*
 * Startup for the app process: Firebase, the dependency component, logging, error reporting and
 * analytics super properties are set up first, then the state saved by the previous session is
 * loaded into the model and values still held in preferences are migrated into it and deleted.
 * ActivityLifecycleTracker reads its objects from the published App.component, so it can only be
 * built after onCreate sets that component. The tracker writes a timestamp to a JSON file on every
 * pause and reads it on the next resume to decide whether the app sat idle long enough to restart
 * at the opening screen. It also times listed screens from start to stop in Mixpanel.
 */
package io.healthy.dip

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.healthy.dip.opening.OpeningActivity
import io.healthy.urine.model.PersistedState
import io.healthy.urine.model.State
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.decodeFromString
import org.json.JSONObject
import timber.log.Timber
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.AppConfiguration
import unnamed.AppModel
import unnamed.AppModule
import unnamed.ContextHolder
import unnamed.CrashlyticsErrorHandler
import unnamed.DisplayUtils
import unnamed.ErrorEvent
import unnamed.ErrorReporter
import unnamed.FileLogger
import unnamed.FileUtils
import unnamed.JsonFileStorage
import unnamed.JsonParser
import unnamed.LogLevel
import unnamed.Logger
import unnamed.MixpanelTracker
import unnamed.ModelKt
import unnamed.Order
import unnamed.OrderManager
import unnamed.PrefsStore
import unnamed.RestoreStateAction
import unnamed.ServerErrorHandler
import unnamed.ServerLogger
import unnamed.SessionChecker
import io.healthy.dip.utils.StringUtils
import unnamed.UpdateClientStateAction
import unnamed.UrineApiServer

abstract class BaseDipApplication : Application() {

    /**
     * These lateinit fields are assigned only in onCreate; reading any of them before onCreate has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var model: AppModel
    lateinit var server: UrineApiServer
    lateinit var analytics: AnalyticsTracker
    lateinit var preferences: PrefsStore
    lateinit var appConfiguration: AppConfiguration

    override fun onCreate() {
        super.onCreate()
        // Firebase's init provider starts it before this where the host runs providers; otherwise
        // this does, and where it already runs it returns that same app.
        FirebaseApp.initializeApp(this)

        // Set before FileLogger is built below, because FileLogger is given ContextHolder.context.
        ContextHolder.context = applicationContext

        Timber.plant(Timber.DebugTree())

        val component = AppComponent(AppModule(this))
        // Must be assigned before ActivityLifecycleTracker is constructed further down, since its
        // init block casts App.component to AppComponent and pulls its dependencies from it.
        App.component = component
        model = component.modelProvider.get()
        server = component.serverProvider.get()
        analytics = component.analyticsProvider.get()
        preferences = component.preferencesProvider.get()
        // The returned object is not kept; only the provider call itself is made.
        component.appUtilsProvider.get()
        appConfiguration = component.appConfigurationProvider.get()

        Logger.tag = "velieve"
        // The file handler is appended, so any handlers already in the list stay.
        // ErrorReporter.handlers below is replaced outright instead.
        Logger.handlers = Logger.handlers + FileLogger(ContextHolder.context)
        ErrorReporter.handlers = listOf(
            CrashlyticsErrorHandler(FirebaseCrashlytics.getInstance()),
            ServerErrorHandler(ServerLogger(server)))
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("buildType", "release")
        // model.state is cast to State here and again below; if the model holds another type, the
        // cast throws and startup stops.
        crashlytics.setCustomKey("Mixpanel Id", (model.state as State).clientState.firebaseMixpanelId)

        if (StringUtils.isNotEmpty("uti")) {
            val properties = HashMap<String, Any>()
            properties["Product"] = "uti"
            (analytics.delegate as MixpanelTracker).registerSuperProperties(properties)
        }
        analytics.trackPartner((model.state as State).clientState.partner)
        val firebaseId = (model.state as State).clientState.firebaseMixpanelId
        // The Firebase id is registered only when it is non-empty, so a fresh install with no id
        // adds no such property.
        if (StringUtils.isNotEmpty(firebaseId)) {
            val properties = HashMap<String, Any>()
            properties["Firebase Id"] = firebaseId
            (analytics.delegate as MixpanelTracker).registerSuperProperties(properties)
        }
        val fontScale: Float = DisplayUtils.getFontScale(this)
        // Only a positive scale is registered; for example, 1.3 is sent as "Font Scale" = 1.3,
        // while 0 is skipped.
        if (fontScale > 0f) {
            val properties = HashMap<String, Any>()
            properties["Font Scale"] = fontScale
            (analytics.delegate as MixpanelTracker).registerSuperProperties(properties)
        }
        if (StringUtils.isNotEmpty("velieve")) {
            val properties = HashMap<String, Any>()
            properties["App Variant"] = "velieve"
            (analytics.delegate as MixpanelTracker).registerSuperProperties(properties)
        }
        analytics.logEvent(false, AnalyticsEvent.LOCALIZATION, Locale.getDefault().toString())
        // Callbacks are invoked in registration order, so for each activity event this tracker
        // runs before appConfiguration's callbacks.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        registerActivityLifecycleCallbacks(appConfiguration.lifecycleCallbacks)

        applicationContext.also { ContextHolder.context = it }

        // Restore the state saved by the previous session
        val loadStart = System.nanoTime()
        // Any exception while reading or decoding is reported and turned into null, so startup
        // goes on with the model's default state.
        val persistedState: PersistedState? = try {
            val file = File(ContextHolder.context.filesDir, "store.bin")
            if (file.exists()) {
                // A null result from readBytes becomes an IllegalStateException carrying this
                // message, which the catch below reports.
                val bytes = checkNotNull(FileUtils.readBytes(FileUtils.encryptedFile(ContextHolder.context, file))) {
                    "No bytes read from store file"
                }
                val state = JsonParser.json.decodeFromString<PersistedState>(String(bytes, Charsets.UTF_8))
                Logger.info(
                    "State from build ${state.build} loaded in " +
                        "${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - loadStart)}ms"
                )
                state
            } else {
                Logger.info("No persisted state found from previous session")
                null
            }
        } catch (e: Exception) {
            // If the exception has no message, toString on the null message reports the text
            // "null".
            ErrorReporter.report(ErrorEvent(e.message.toString()))
            null
        }
        // The restored state is dispatched before the UpdateClientStateAction below, so values copied
        // from preferences are applied on top of it.
        if (persistedState != null) model.dispatch(RestoreStateAction(persistedState))

        // Copy the values kept in preferences into the model, then delete them from both stores
        model.dispatch(
            UpdateClientStateAction(
                preferences.getStringValue("AccessToken"),
                preferences.getStringValue("patientId"),
                if (preferences.defaultPrefs.contains("SuccessCounter")) {
                    // Null is passed when the key is absent, so the model can tell a missing
                    // counter from a stored 0.
                    preferences.readInt("SuccessCounter", 0)
                } else {
                    null
                },
                preferences.getStringValue("PhoneNumber"),
                preferences.getStringValue("GeneratedId"),
                preferences.getStringValue("firebaseId"),
                preferences.getStringValue("Partner"),
                when {
                    // The encrypted store is checked first, so it wins when both stores hold the
                    // key. The default of 6 does not apply, because contains has just confirmed
                    // that the key exists.
                    preferences.encryptedPrefs.contains("symptomsExpirationHours") ->
                        preferences.encryptedPrefs.getInt("symptomsExpirationHours", 6)
                    preferences.defaultPrefs.contains("symptomsExpirationHours") ->
                        preferences.defaultPrefs.getInt("symptomsExpirationHours", 6)
                    else -> null
                },
                preferences.getBooleanOrNull("ShowInAppReview", false),
                preferences.getStringValue("ConsentUrl"),
                preferences.getStringValue("TermsUrl"),
                preferences.getStringValue("PrivacyUrl"),
                preferences.getStringValue("FaqUrl"),
                preferences.getStringValue("SurveyUrl"),
                preferences.getStringValue("SupportEmail"),
                preferences.getStringValue("SupportNumber"),
                preferences.getBooleanOrNull("isConsented", true)
            )
        )

        // Runs only after that dispatch, so each value is copied into the model before it is
        // deleted. Later launches find the keys absent.
        for (key in listOf(
            "AccessToken",
            "patientId",
            "SuccessCounter",
            "PhoneNumber",
            "GeneratedId",
            "firebaseId",
            "Partner",
            "symptomsExpirationHours",
            "ShowInAppReview",
            "ConsentUrl",
            "TermsUrl",
            "PrivacyUrl",
            "FaqUrl",
            "SurveyUrl",
            "SupportEmail",
            "SupportNumber",
            "isConsented"
        )) {
            // This list must match the keys read in the dispatch above. A key left out would stay
            // in preferences and be re-applied over the restored state on every launch.
            preferences.removeKey(key, false)
            preferences.removeKey(key, true)
        }
    }

    /**
     * Each instance copies its five dependencies from App.component when constructed, and
     * constructing it before that component is set fails.
     */
    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        lateinit var model: AppModel
        lateinit var analytics: AnalyticsTracker
        lateinit var serializer: JsonFileStorage
        lateinit var preferences: PrefsStore
        lateinit var orderManager: OrderManager

        init {
            val component = App.component as AppComponent
            model = component.modelProvider.get()
            analytics = component.analyticsProvider.get()
            serializer = component.serializerProvider.get()
            preferences = component.preferencesProvider.get()
            orderManager = component.orderManagerProvider.get()
        }

        /**
         * Matching is by simple class name, so renaming an activity drops its mapping. Unlisted
         * activities return null and get no timed screen event.
         */
        fun toScreen(activity: Activity): AnalyticsEvent? {
            return when (activity.javaClass.simpleName) {
                "ConsentActivity" -> AnalyticsEvent.ACTIVITY_CONSENT
                "AnalysisActivity" -> AnalyticsEvent.ACTIVITY_ANALYSIS
                "TroubleshootingActivity" -> AnalyticsEvent.ACTIVITY_TROUBLESHOOTING
                "CameraActivity" -> AnalyticsEvent.ACTIVITY_CAMERA
                "InstructionsActivity" -> AnalyticsEvent.ACTIVITY_INSTRUCTION
                "SupportActivity" -> AnalyticsEvent.ACTIVITY_SUPPORT
                "ResultsActivity" -> AnalyticsEvent.ACTIVITY_RESULTS
                "ResultHistoryActivity" -> AnalyticsEvent.ACTIVITY_RESULT_HISTORY
                else -> null
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Logger.verbose("Activity ${activity.javaClass.simpleName} created")
        }

        override fun onActivityDestroyed(activity: Activity) {
            Logger.verbose("Activity ${activity.javaClass.simpleName} destroyed")
        }

        override fun onActivityPaused(activity: Activity) {
            Logger.verbose("Activity ${activity.javaClass.simpleName} paused")
            // Each pause overwrites the file with wall-clock milliseconds. A pause precedes the
            // next resume, so the resume handler measures time since the last pause.
            serializer.writeObject(
                JSONObject().put("value", System.currentTimeMillis()),
                fileName = "activityTimestamp.json"
            )
        }

        override fun onActivityResumed(activity: Activity) {
            Logger.verbose("Activity ${activity.javaClass.simpleName} resumed")
            val timeout =
                (serializer.readJson(fileName = "activityTimestamp.json") as? JSONObject)?.getLong("value")
            // True for every activity except OpeningActivity, so the opening screen itself never
            // triggers the restart.
            val isOpeningActivity = activity.javaClass.simpleName != "OpeningActivity"

            // When no timestamp exists this is the full current time, but timedOut below ignores
            // it because it requires a non-null timeout.
            val timeSinceLastTouchMs = System.currentTimeMillis() - (timeout ?: 0L)
            // Three hours while the current order is CLIENT_PENDING_PCP, otherwise 15 minutes. For
            // example, a resume 20 minutes (1,200,000 ms) after a pause exceeds 900,000 ms and
            // times out, unless that order status applies.
            val activityIdleResetMs =
                if (orderManager.currentOrder?.status == Order.OrderStatus.CLIENT_PENDING_PCP) {
                    10800000L
                } else {
                    900000L
                }
            val timedOut = timeout != null && timeSinceLastTouchMs > activityIdleResetMs
            // All three must hold: the idle limit passed, SessionChecker rejects the session, and
            // idle reset is not disabled in preferences.
            val stepTimedOut = timedOut && !SessionChecker.isValid(preferences) && !preferences.isIdleResetDisabled()

            // Restart from the opening screen after the app was idle for too long
            if (stepTimedOut && isOpeningActivity) {
                Logger.log(LogLevel.WARN, "More than 15 minutes passed since active", null)
                analytics.logEvent(true, AnalyticsEvent.ACTIVITY_IDLE_RESET)
                // The flow is reset before the opening screen starts, so that screen begins from
                // reset model state.
                ModelKt.resetFlowInitialization(model)
                Intent(activity, OpeningActivity::class.java).also {
                    // NEW_TASK with CLEAR_TASK starts the opening screen in a cleared task, and the
                    // current activity is finished so the user cannot navigate back to the stale step.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(it)
                    activity.finish()
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Logger.verbose("Activity ${activity.javaClass.simpleName} instance saved")
        }

        override fun onActivityStarted(activity: Activity) {
            "Activity ${activity.javaClass.simpleName} started".let {
                Logger.verbose(it)
                // The same line goes to Crashlytics' log, so crash reports carry the sequence of
                // started screens.
                FirebaseCrashlytics.getInstance().log(it)
            }
            // timeEvent starts a Mixpanel timer for the screen's event name, and the track call in
            // onActivityStopped sends that event with the elapsed duration.
            toScreen(activity)?.also {
                (analytics.delegate as MixpanelTracker).timeEvent(it.eventName)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            Logger.verbose("Activity ${activity.javaClass.simpleName} stopped")
            // The tracked name matches the one timed in onActivityStarted; without that earlier
            // call the event is sent with no duration.
            toScreen(activity)?.also {
                (analytics.delegate as MixpanelTracker).mixpanel.track(it.eventName)
            }
        }
    }

    companion object
}
