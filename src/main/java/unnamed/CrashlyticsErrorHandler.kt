package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records each reported error in Crashlytics as a non-fatal, its metadata as custom keys.
 */
class CrashlyticsErrorHandler(private val crashlytics: FirebaseCrashlytics) : ErrorReporter.Handler {
    override fun handle(error: AppError) {
        error.metadata.forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
        error.contextMessage?.let { crashlytics.log(it) }
        crashlytics.recordException(Exception(error.message))
    }
}
