package unnamed

import android.content.Context

/** The dimension [id] in pixels for [context]; 0 without a context. */
fun resolveDimension(context: Context?, id: Int): Float = context?.resources?.getDimension(id) ?: 0f
