package unnamed

import io.healthy.dip.lobby_container.BaseLobbyContainerFragment

/**
 * The drawer's profile entry. The lobby hides this entry and sets no click on it, and nothing in
 * the app names what it opens, so it does nothing.
 */
class ProfileAction(private val fragment: BaseLobbyContainerFragment) : () -> Unit {
    override fun invoke() {}
}
