package unnamed

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Added by ChatViewUpdater before it collapses the app bar: once the bar is fully collapsed the
 * chat scrolls to its end (smoothly unless the items were replaced by a jump) and the listener
 * removes itself.
 */
class AppBarOffsetListener(
    private val owner: ChatFragment,
    private val ignore: Boolean,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
            owner.scrollToEnd(!ignore)
            appBarLayout.post(RemoveOffsetListener(appBarLayout, this))
        }
    }
}
