package unnamed

import com.google.android.material.appbar.AppBarLayout

/** Posted by AppBarOffsetListener: takes the listener off the app bar once it has done its work. */
class RemoveOffsetListener(
    private val appBarLayout: AppBarLayout,
    private val listener: AppBarOffsetListener,
) : Runnable {
    override fun run() {
        appBarLayout.removeOnOffsetChangedListener(listener)
    }
}
