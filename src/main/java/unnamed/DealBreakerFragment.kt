/*
 * A screen with back and OK buttons, each of which logs an analytics event before acting. Back
 * pops the fragment back stack and OK calls `startOpeningActivity` on the host activity. The
 * system back action also pops the stack, through a callback tied to the view's lifecycle.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import io.healthy.dip.R

class DealBreakerFragment : Fragment() {

    lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned in `onCreate`, before any view exists, because the click handlers set in
        // `onViewCreated` use it.
        analytics = (App.component as AppComponent).analyticsProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_deal_breaker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.dealBreakerBackButton).setDebouncedClickListener {
            analytics.logEvent(false, AnalyticsEvent.DEAL_BREAKER_BACK_CLICK)
            requireActivity().supportFragmentManager.popBackStack()
        }
        requireView().findViewById<View>(R.id.dealBreakerOkButton).setDebouncedClickListener {
            analytics.logEvent(false, AnalyticsEvent.DEAL_BREAKER_OK_CLICK)
            // `activity?` makes this do nothing if the fragment is no longer attached.
            activity?.startOpeningActivity()
        }

        // Tied to `viewLifecycleOwner`, so the callback is removed with the view and not added
        // twice when the view is created again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEnabled) requireActivity().supportFragmentManager.popBackStack()
            }
        })
    }
}
