package unnamed

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension in pixels, or 0 with no context. */
fun resolveDimension(context: Context?, @DimenRes id: Int): Float = context?.resources?.getDimension(id) ?: 0f
