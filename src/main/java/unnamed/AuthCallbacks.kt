package unnamed

/** The sign-in screen as AuthenticationPresenter sees it: shown again after each state change. */
interface AuthCallbacks {
    fun updateAuthScreen()
}
