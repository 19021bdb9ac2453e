package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.healthy.dip.diagnosis.DiagnosisLobbyFragment
import io.healthy.dip.onboarding.OnboardingFragment
import io.healthy.dip.welcome.WelcomeLobbyFragment
import io.healthy.dip.onboarding.freshInstallOnboardingSettings
import io.healthy.urine.model.State
import org.json.JSONObject

/**
 * Chooses what OpeningActivity hosts: the onboarding until it has been gone through once, then the
 * sign-in while the app holds no session token, then the lobby. That the onboarding was seen is
 * kept in this view model's own file.
 */
class OpeningViewModel(
    private val storage: JsonFileStorage,
    private val model: AppModel,
    private val orderManager: OrderManager
) : FragmentHost() {

    val currentFragment: Fragment?
        get() = fragment

    fun start() = showFragment()

    /** The onboarding's last page was confirmed. */
    fun proceed() {
        storage.writeObject(JSONObject().put(ONBOARDING_SEEN, true), fileName = FILE_NAME)
        showFragment()
    }

    fun onAuthFinished() = showFragment()

    /**
     * The lobby's presenter: the welcome lobby, the symptoms lobby while the order's symptoms are due
     * (or expired), or the diagnosis lobby while the order waits for a clinician.
     */
    fun lobbyPresenter(): Fragment = when (orderManager.currentOrder?.status) {
        Order.OrderStatus.CLIENT_PENDING_SYMPTOMS, Order.OrderStatus.PENDING_SYMPTOMS,
        Order.OrderStatus.CLIENT_EXPIRED_SYMPTOMS -> io.healthy.dip.symptoms.SymptomsLobbyFragment()
        Order.OrderStatus.PENDING_DIAGNOSIS, Order.OrderStatus.HAS_DIAGNOSIS -> DiagnosisLobbyFragment()
        else -> WelcomeLobbyFragment()
    }

    override fun createFragment(): Fragment {
        val onboardingSeen = (storage.readJson(fileName = FILE_NAME) as? JSONObject)?.optBoolean(ONBOARDING_SEEN) == true
        return when {
            !onboardingSeen -> OnboardingFragment.newInstance(freshInstallOnboardingSettings())
            (model.state as State).clientState.sessionToken == null ->
                AuthFragment().apply { arguments = bundleOf("authSettings" to appAuthSettings()) }
            else -> LobbyPlaceholderFragment()
        }
    }

    companion object {
        private const val FILE_NAME = "OpeningViewModel"
        private const val ONBOARDING_SEEN = "onboardingSeen"
    }
}
