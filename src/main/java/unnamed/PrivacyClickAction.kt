package unnamed

import android.widget.TextView
import io.healthy.dip.R
import io.healthy.urine.model.State

/** The privacy-policy link of the phone screen's statement: opens the policy under its title. */
class PrivacyClickAction(private val fragment: PhoneVerificationFragment, private val textView: TextView) : () -> Unit {
    override fun invoke() = fragment.phoneVM.openLink(
        (fragment.phoneVM.stateHolder.value as State).clientState.privacyUrl,
        textView.resources.getString(R.string.screen_title_privacy)
    )
}
