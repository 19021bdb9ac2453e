package unnamed

import android.content.Context

/**
 * The application context, set first thing in BaseDipApplication.onCreate.
 */
object ContextHolder {
    lateinit var context: Context
}
