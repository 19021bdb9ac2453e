/*
 * Thin top-level wrappers over Timber's log levels, plus the application context and a File
 * builder. logError passes the throwable, which may be null, ahead of the message, as Timber
 * expects.
 */
package unnamed

import android.content.Context
import timber.log.Timber
import java.io.File

fun logVerbose(message: String) = Timber.v(message)

fun logDebug(message: String) = Timber.d(message)

fun logInfo(message: String, vararg args: Any?) = Timber.i(message, *args)

fun logError(message: String, throwable: Throwable? = null) = Timber.e(throwable, message)

fun logMessage(message: String) = Timber.i(message)

/** The application's context. */
val globalContext: Context get() = App.component.module.context

fun file(parent: File, child: String) = File(parent, child)
