package unnamed

import android.content.Intent
import android.view.View
import io.healthy.dip.support.ChatSupportActivity
import io.healthy.dip.support.SupportActivity

/**
 * The chat support screen's clicks: kind 0 (toolbar navigation) goes back as the Back key does;
 * kind 1 (call support) opens the phone and e-mail screen, passing on the screen's midFlow.
 */
class SupportClickListener(private val activity: ChatSupportActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.onBackPressed()
            return
        }
        val intent = Intent(activity, SupportActivity::class.java)
        intent.putExtra(SupportActivity.ExtraMidFlow, activity.midFlow)
        activity.startActivity(intent)
    }
}
