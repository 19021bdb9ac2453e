package unnamed

import android.view.View
import io.healthy.dip.lobby_container.BaseLobbyContainerFragment

/** The drawer's chat-support entry: the lobby starts the support chat. */
class ChatSupportAction(
    private val fragment: BaseLobbyContainerFragment,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        fragment.lobbyContainerVM.startChat()
    }
}
