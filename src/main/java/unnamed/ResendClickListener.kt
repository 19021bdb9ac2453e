package unnamed

import android.view.View
import kotlinx.coroutines.launch

/**
 * The PIN screen's resend buttons: type 0 is "call me", type 1 "resend SMS". Both ask
 * send-verification-code again for the stored number, which takes no channel.
 */
class ResendClickListener(private val fragment: PinCodeFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val vm = fragment.pincodeVM
        vm.scope.launch(vm.dispatcher) { vm.authService.sendVerificationCode(vm.phone) }
    }
}
