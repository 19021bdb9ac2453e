package unnamed

import android.widget.TextView
import io.healthy.dip.R
import io.healthy.urine.model.State

/** The terms link of the phone screen's statement: opens the terms under their title. */
class TermsClickAction(private val fragment: PhoneVerificationFragment, private val textView: TextView) : () -> Unit {
    override fun invoke() = fragment.phoneVM.openLink(
        (fragment.phoneVM.stateHolder.value as State).clientState.termsUrl,
        textView.resources.getString(R.string.screen_title_terms)
    )
}
