package io.healthy.dip.welcome

import android.content.Intent
import io.healthy.dip.eligibility.EligibilityActivity
import io.healthy.dip.eligibility.EligibilityState
import io.healthy.dip.instruction.InstructionsActivity
import io.healthy.dip.opening.OpeningActivity
import unnamed.App
import unnamed.LobbyPresenter
import unnamed.Order
import unnamed.WelcomeViewModel

/**
 * The app's welcome lobby: the lobby presenter the opening screen shows. The base class does the
 * work; this adds the answers to the view model's alerts.
 */
class WelcomeLobbyFragment : BaseWelcomeLobbyFragment(), WelcomeViewModel.Presenter, LobbyPresenter {

    companion object {
        @JvmField
        var stateFlags: Int = 0
    }

    // The lobby container's splash: the welcome content stays hidden while it plays and shows after.
    override fun splashAnimation() = "lobby1_welcome.json"

    override fun onFirstStart() = hideWelcomeContent()

    override fun onRestarted() = showWelcomeInstantly()

    override fun onSplashSkipped() = showWelcomeInstantly()

    override fun onSplashEnded() = showWelcomeAnimated()

    override fun onLobbyAnimationRepeat() {}

    /** The exam failed: the user goes on to the start of the test again. */
    override fun onFlowCompleted() {
        getWelcomeViewModel().notifyIfReady()
    }

    /** The session expired: the welcome content comes back. */
    override fun onDismissRequested() {
        showWelcomeInstantly()
    }

    /** Where the order's status now names another lobby presenter, the opening screen chooses again. */
    override fun onFlowInitialized() {
        val opening = activity as? OpeningActivity ?: return
        if (opening.openingVM.lobbyPresenter() !is WelcomeLobbyFragment) {
            opening.openingVM.start()
        }
    }

    /** The next screen by the order's status: its eligibility (the online chat), else the instructions. */
    override fun onStartTest() {
        val activity = activity ?: return
        if (App.component.orderManagerProvider.get().currentOrder?.status == Order.OrderStatus.ELIGIBILITY) {
            EligibilityActivity.start(activity, EligibilityState.EligibilityChannel.ONLINE)
        } else {
            startActivity(Intent(activity, InstructionsActivity::class.java))
        }
    }
}
