package unnamed

import io.healthy.dip.authentication.AuthStep

/** What the sign-in screen shows: the current step, or the hand-off to the lobby once finished. */
class ScreenState<T> {
    @JvmField var continueToLobby: Boolean = false
    @JvmField var authenticationMethod: AuthStep? = null
    @JvmField var extra: T? = null

    val isFinished: Boolean
        get() = continueToLobby
}
