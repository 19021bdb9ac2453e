package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Shows one full-screen ErrorCode alert at a time for the screen that registered itself as
 * factory (BaseAlertFragment.onCreate) and tells that screen what became of the alert: primary
 * button = acknowledged, secondary button = hidden, closed by the user = dismissed.
 */
class AlertManager(val stringResolver: AppModule, val analytics: AnalyticsTracker) {

    interface Listener {
        fun onAlertDismissed()
        fun onAlertAcknowledged()
        fun onAlertHidden()
        fun onResult(error: ErrorCode)
        fun onDismiss()
    }

    var factory: BaseAlertFragment? = null
    var currentAlert: ErrorCode? = null
    var dialog: FullScreenAlertFragment? = null

    lateinit var iconView: ImageView
    lateinit var titleView: TextView
    lateinit var detailView: TextView
    lateinit var actionButton: TextView
    lateinit var secondaryButton: TextView
    lateinit var buttonGroup: View

    val closeListener: () -> Unit = {
        dismissCurrent()
        factory?.onAlertDismissed()
    }

    /** Closes the alert on screen, if any, and forgets it. */
    fun dismissCurrent() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
        currentAlert = null
    }

    /** Index 0 is the primary button, 1 the secondary one. */
    fun onButtonClicked(index: Int) {
        dismissCurrent()
        if (index == 0) factory?.onAlertAcknowledged() else factory?.onAlertHidden()
    }
}
