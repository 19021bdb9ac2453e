package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.healthy.urine.model.State

/**
 * The symptoms lobby's view model: its complete-symptoms button (bound in fragment_symptoms_lobby)
 * sends the user to troubleshooting when the symptoms expired, through the consent alert to the
 * symptoms intro chat when the client has not consented, else to the symptoms questionnaire.
 */
class SymptomsLobbyViewModel(private val model: AppModel, private val orderManager: OrderManager) {
    interface Listener {
        fun openEligibility()
        fun openSymptoms()
        fun openTroubleshooting()
        fun showConsentAlert(successListener: () -> Unit)
    }

    var listener: Listener? = null

    val state: LiveData<Any> = MutableLiveData(model.state)

    fun onCompleteSymptomsClicked() {
        val target = listener ?: return
        when {
            orderManager.currentOrder?.status == Order.OrderStatus.CLIENT_EXPIRED_SYMPTOMS -> target.openTroubleshooting()
            !(model.state as State).clientState.isConsented -> target.showConsentAlert { listener?.openEligibility() }
            else -> target.openSymptoms()
        }
    }
}
