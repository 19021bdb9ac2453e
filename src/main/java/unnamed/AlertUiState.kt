package unnamed

/**
 * The alert state shared by the screens that show alerts; the component hands one instance to
 * every BaseAlertFragment. No screen reads anything from it yet.
 */
class AlertUiState
