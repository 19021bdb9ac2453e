@file:JvmName("ChatSupportNavigation")

package unnamed

import android.app.Activity
import android.content.Intent
import io.healthy.dip.R
import io.healthy.dip.support.ChatSupportActivity

/**
 * Starts the support chat; with midFlow its Back returns to the opening screen.
 */
fun Activity.startChatSupport(midFlow: Boolean = false) {
    val intent = Intent(this, ChatSupportActivity::class.java)
    intent.putExtra("ExtraMidFlow", midFlow)
    startActivity(intent)
    overridePendingTransition(R.anim.support_enter, R.anim.opening_lock_enter)
}
