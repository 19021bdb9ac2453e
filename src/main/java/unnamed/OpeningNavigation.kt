/*
 * Launches OpeningActivity from any activity and clears the activities above it. It passes a
 * restart action name as the restartAction extra and picks the transition by the lock-password
 * flag.
 */
@file:JvmName("OpeningNavigation")

package unnamed

import android.app.Activity
import android.content.Intent
import io.healthy.dip.R
import io.healthy.dip.opening.OpeningActivity
import io.healthy.dip.opening.RestartActions

/**
 * Starts opening activity.
 */
@JvmOverloads
fun Activity.startOpeningActivity(restart: Boolean = false, splash: Boolean = false, lockPassword: Boolean = false) {
    val intent = Intent(this, OpeningActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // Action 1 is the default; restart together with splash selects 2.
    var action = 1
    if (restart && splash) {
        action = 2
    } else {
        if (restart && "".length > 0) {
            action = 3
        }
    }
    // The action number is one-based against RestartActions' declared order, so action 2 selects
    // the second constant.
    intent.putExtra("restartAction", RestartActions.values()[action - 1].name)
    startActivity(intent)
    // The lock-password case uses its own transition pair.
    if (lockPassword) {
        // Returning here skips the default transition below.
        overridePendingTransition(R.anim.opening_lock_enter, R.anim.opening_lock_exit)
        return
    }
    overridePendingTransition(R.anim.opening_enter, R.anim.opening_exit)
}
