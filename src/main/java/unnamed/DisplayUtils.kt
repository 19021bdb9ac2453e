package unnamed

import android.content.Context

object DisplayUtils {
    /**
     * The user's font size setting: 1.0 by default, above 1 for larger text.
     */
    @JvmStatic
    fun getFontScale(context: Context): Float = context.resources.configuration.fontScale
}
