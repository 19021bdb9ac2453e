/*
 * Base fragment that turns ErrorCode results into a full-screen alert dialog and creates
 * AlertDialogFragment instances for AlertManager. In onCreate it registers itself as the manager's
 * factory, so alertManager and analytics must be assigned before that call. onResult closes any
 * current dialog, inflates a fresh alert view, stores its widgets on alertManager, shows the
 * dialog and logs the alert's category. onStart and onStop time and then track an event for a few
 * known screens through the Mixpanel delegate.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.healthy.dip.R

abstract class BaseAlertFragment : Fragment(), AlertManager.Listener, AlertDialogFragment.Factory {

    lateinit var alertManager: AlertManager
    lateinit var analytics: AnalyticsTracker
    lateinit var alertUiState: AlertUiState

    var hasPendingAlert: Boolean = false
    var isLobbyVariant: Boolean = false

    override fun onAlertDismissed() {}

    override fun onAlertAcknowledged() {}

    override fun onAlertHidden() {}

    /**
     * Throws if the fragment is detached, because activity is read with !!.
     */
    override fun onResult(error: ErrorCode) {
        alertManager.run {
            val activity = this@BaseAlertFragment.activity!!
            // The check uses identity (===), so an equal but separate ErrorCode is shown again.
            if (currentAlert === error && dialog?.isVisible == true) return
            // The old dialog is closed before currentAlert and the view fields are overwritten.
            dismissCurrent()
            currentAlert = error
            val root = activity.window.decorView.rootView as ViewGroup
            // With attachToRoot set to false, the root only supplies layout params, and the view
            // becomes the dialog content later.
            val view = activity.layoutInflater.inflate(R.layout.full_screen_alert, root, false)
            view.findViewById<View>(2131361898)
            iconView = view.findViewById(R.id.icon)
            titleView = view.findViewById(R.id.title)
            detailView = view.findViewById(R.id.detail)
            actionButton = view.findViewById(R.id.primaryButton)
            secondaryButton = view.findViewById(R.id.secondaryButton)
            buttonGroup = view.findViewById(R.id.buttonGroup)
            view.run {
                val margin = resources.getDimensionPixelSize(R.dimen.spacing3)
            }
            // Index 0 handles the primary button, index 1 the secondary one.
            actionButton.setOnClickListener(AlertButtonClickListener(this, 0))
            secondaryButton.setOnClickListener(AlertButtonClickListener(this, 1))
            val alertFragment = FullScreenAlertFragment()
            dialog = alertFragment
            alertFragment.setCancelable(error.dismissible)

            // 0 is never a valid resource id, so an ErrorCode with titleRes 0 keeps the layout's
            // default icon.
            if (error.titleRes != 0) {
                iconView.setImageResource(error.titleRes)
            }

            titleView.setText(error.messageRes)

            // Without formatArgs, the raw detail resource is shown unformatted.
            error.formatArgs?.also { detailArgs ->
                val args = detailArgs.map { it.value }.toTypedArray()
                val formatted = stringResolver.context.getString(error.detailRes, *args)
                val builder = SpannableStringBuilder(formatted)
                // Walks through the positions of the arguments in the formatted text.
                var position = 0
                for (arg in args) {
                    // Each search starts after the previous match, so repeated values map to
                    // successive occurrences. For "Wait 5 min, 5 left" with args ["5","5"],
                    // position becomes 6 and then 13. A value that is not found gives -1 plus its
                    // length.
                    position = formatted.indexOf(arg, position) + arg.length
                }
                detailView.text = builder
            } ?: detailView.setText(error.detailRes)
            (detailView.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                params.width =
                        TextWidthUtil.measureWidth(
                                detailView,
                                with(params) { view.paddingLeft + view.paddingRight + marginStart + marginEnd }
                        )
                // Assigning the params back makes the view request a new layout. Mutating the
                // params alone would not.
                detailView.layoutParams = params
            }
            actionButton.setText(error.actionRes)
            // A nonzero iconRes is used as the secondary button's label. A zero iconRes hides the
            // button group and switches to the single-button background.
            when (error.iconRes) {
                0 -> {
                    buttonGroup.visibility = View.GONE
                    actionButton.setBackgroundResource(R.drawable.full_screen_alert_button_background_one)
                }
                else -> {
                    buttonGroup.visibility = View.VISIBLE
                    secondaryButton.setText(error.iconRes)
                    actionButton.setBackgroundResource(R.drawable.full_screen_alert_button_background_two)
                }
            }

            if (error.dismissible) {
                // Only dismissible alerts get the close listener.
                alertFragment.closeListener = closeListener
            }
            alertFragment.contentView = view
            alertFragment.show(activity.supportFragmentManager.beginTransaction(), "FullScreenAlertFragment")
            // A null category logs nothing. Categories other than BOUNDARY and ERROR are logged as
            // ALERT.
            error.category?.let { category ->
                val eventType = when (category) {
                    ErrorCode.Category.BOUNDARY -> AnalyticsEvent.BOUNDARY
                    ErrorCode.Category.ERROR -> AnalyticsEvent.ERROR
                    else -> AnalyticsEvent.ALERT
                }
                this.analytics.logEvent(true, eventType, error.message)
            }
        }
    }

    /**
     * Matches on the runtime simple class name, so any other subclass name gives null and no
     * screen tracking.
     */
    fun alertTypeFor(screen: Fragment): AnalyticsEvent? {
        return when (screen::class.java.simpleName) {
            "WelcomeLobbyFragment" -> AnalyticsEvent.FRAGMENT_LOBBY_1.takeIf { !isLobbyVariant } ?: AnalyticsEvent.FRAGMENT_LOBBY_4
            "SymptomsLobbyFragment" -> AnalyticsEvent.FRAGMENT_LOBBY_2
            "OnboardingFragment" -> AnalyticsEvent.FRAGMENT_ONBOARDING
            "DiagnosisLobbyFragment" -> AnalyticsEvent.FRAGMENT_LOBBY_3
            else -> null
        }
    }

    override fun onDismiss() {
        alertManager.dismissCurrent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // alertManager is lateinit, so it must be set before onCreate runs.
        alertManager.factory = this
    }

    /**
     * Returns null when the fragment has no activity. The callback runs before show, so the caller
     * sees the dialog before it is displayed.
     */
    override fun create(request: AlertRequest, callback: (AlertDialogFragment) -> Unit): AlertDialogFragment? {
        val tracker = analytics
        return activity?.let { activity ->
            AlertDialogFragment(activity, request, tracker).apply {
                callback(this)
                show(activity.supportFragmentManager.beginTransaction(), "")
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Starts a timer for the event that onStop tracks. The cast throws if the delegate is not
        // a MixpanelTracker.
        alertTypeFor(this)?.let { type ->
            (analytics.delegate as MixpanelTracker).timeEvent(type.eventName)
        }
    }

    override fun onStop() {
        super.onStop()

        alertTypeFor(this)?.let { type ->
            (analytics.delegate as MixpanelTracker).mixpanel.track(type.eventName)
        }
    }
}
