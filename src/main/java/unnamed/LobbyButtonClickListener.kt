/*
 * Click handler for welcome lobby buttons that routes a press, by its integer button type, either
 * to the welcome fragment's view model or to its parent container's view model.
 */
package unnamed

import android.view.View
import io.healthy.dip.lobby_container.LobbyContainerFragment
import io.healthy.dip.welcome.WelcomeLobbyFragment

class LobbyButtonClickListener(
    @JvmField val fragment: WelcomeLobbyFragment,
    @JvmField val buttonType: Int
) : View.OnClickListener {
    // 0 starts the test, any other value tracks the Lobby4 button press
    override fun onClick(v: View?) {
        // Any non-zero type casts parentFragment with `as`, so the welcome fragment must sit
        // inside a LobbyContainerFragment or the click throws ClassCastException.
        when (buttonType) {
            0 -> fragment.welcomeViewModel.startTest()
            else -> (fragment.parentFragment as LobbyContainerFragment)
                .lobbyContainerVM.trackEvent("Lobby4 Button")
        }
    }
}
