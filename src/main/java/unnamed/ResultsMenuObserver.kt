package unnamed

import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import io.healthy.dip.diagnosis.DiagnosisLobbyFragment
import io.healthy.dip.lobby_container.LobbyContainerFragment
import io.healthy.dip.opening.OpeningActivity

/**
 * Watches whether the last result is available: the lobby menu is redrawn, and once results are
 * there while the diagnosis lobby shows, the splash animation moves on at its next repeat.
 */
class ResultsMenuObserver(private val fragment: LobbyContainerFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val hasActiveResults = value
        fragment.requireActivity().invalidateOptionsMenu()
        if (hasActiveResults && fragment.presenterFragment is DiagnosisLobbyFragment) {
            val openingActivity = fragment.activity as? OpeningActivity ?: return
            val currentFragment = openingActivity.openingVM.currentFragment
            val animationView = fragment.view?.findViewById<LottieAnimationView>(ViewIds.splash_animation)
            animationView!!.addAnimatorListener(LobbyAnimationListener(animationView, fragment, currentFragment))
        }
    }
}
