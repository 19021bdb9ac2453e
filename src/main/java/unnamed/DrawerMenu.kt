package unnamed

/** The lobby's navigation drawer. */
interface DrawerMenu {
    /** What the drawer entries open, done by the lobby container. */
    interface LobbyHost {
        fun onStartChat()

        fun onOpenWeb(url: String, title: String)
    }
}
