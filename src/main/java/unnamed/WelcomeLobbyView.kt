package unnamed

/** The welcome lobby as its view model and the lobby container drive it. */
interface WelcomeLobbyView {
    /** The Lottie asset the lobby container plays behind the welcome text. */
    var welcomeAnimationFile: String

    fun showStartTestDialog()

    fun showWelcomeInstantly()

    fun showWelcomeAnimated()

    fun hideWelcomeContent()

    fun onIgnored()
}
