/*
 * Converts dp to whole pixels with the system display density, truncating; for example, 10 at
 * density 2.75 gives 27.
 */
package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics

private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

fun Int.dpToPx(): Int = (this * displayMetrics.density).toInt()
