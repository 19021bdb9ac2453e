package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.healthy.dip.R

/**
 * Shows the fragment in the container in place of the one there; with animate, the new one slides
 * in and the old one out. (The code gave the animations as the literal ids 0x7f010036 and 0x7f010038:
 * Debian's aapt can't keep anim ids, since it puts attr at type 0x7f01.)
 */
fun FragmentActivity.addFragmentWithAnimation(container: Int, fragment: Fragment, animate: Boolean) {
    val transaction = supportFragmentManager.beginTransaction()
    if (animate) {
        transaction.setCustomAnimations(R.anim.screen_enter, R.anim.screen_exit, R.anim.screen_enter, R.anim.screen_exit)
    }
    transaction.replace(container, fragment, null)
    transaction.commit()
}
