/*
 * Creates Android Handlers whose messages can be asynchronous, so sync barriers in the looper's
 * queue do not hold them back, picking the mechanism by API level. createHandler uses the public
 * createAsync factory on API 28 and above and the hidden three-argument constructor below that. It
 * returns a plain Handler when async is false or that constructor is missing.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher eagerly; any failure is swallowed.
        val dispatcher: HandlerDispatcher? = try {
            HandlerContext(createHandler(Looper.getMainLooper(), true), null, false)
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }
        // The true argument marks each message sent through this handler as asynchronous.
        return constructor.newInstance(looper, null, true)
    }
}
