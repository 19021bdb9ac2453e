package unnamed

import android.view.View
import io.healthy.dip.lobby_container.BaseLobbyContainerFragment

/**
 * The drawer's report entry. The lobby hides this entry and sets no click on it, and nothing in
 * the app names what it opens, so it does nothing.
 */
class ReportAction(
    private val fragment: BaseLobbyContainerFragment,
    private val view: View
) : () -> Unit {
    override fun invoke() {}
}
