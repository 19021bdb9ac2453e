package unnamed

/**
 * The child fragment the lobby container shows under its splash (welcome, symptoms or diagnosis
 * lobby). The container tells it how the splash went so it can show its own content.
 */
interface LobbyPresenter {
    /** Name of the Lottie asset the container's splash plays. */
    fun splashAnimation(): String

    /** The container starts for the first time and its splash is about to play. */
    fun onFirstStart()

    /** The container starts again (after a stop, or with a restart action). */
    fun onRestarted()

    /** The splash is not played on this first start. */
    fun onSplashSkipped()

    /** The first part of the splash has played. */
    fun onSplashEnded()

    /** The lobby animation repeats once the results are there. */
    fun onLobbyAnimationRepeat()
}
