package unnamed

import io.healthy.dip.history.ResultHistory

/**
 * The lobby container's view model: the drawer and menu entries go through it to the container
 * (host), which is set only while the container is started.
 */
class LobbyContainerViewModel(
    @JvmField val resultHistory: ResultHistory,
    @JvmField val preferences: PrefsStore,
    @JvmField val stateHolder: AppModel,
    @JvmField val analytics: AnalyticsTracker
) {
    @JvmField
    var host: DrawerMenu.LobbyHost? = null

    /** The container's own screens. */
    interface Navigator {
        fun onOpenHistory()
    }

    fun openUrl(url: String, title: String) {
        host?.onOpenWeb(url, title)
    }

    fun startChat() {
        host?.onStartChat()
    }

    /** Opens the result history; [source] is where it was opened from. */
    fun openHistory(source: String) {
        analytics.logEvent(false, AnalyticsEvent.BUTTON_RESULT_HISTORY, resultHistory.resultsType.name, source)
        (host as? Navigator)?.onOpenHistory()
    }
}
