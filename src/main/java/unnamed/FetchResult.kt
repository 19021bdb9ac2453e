package unnamed

/** Outcome of fetching a questionnaire: a failure says whether trying again may help. */
sealed class FetchResult {
    object Success : FetchResult()

    data class Failure(val isRecoverable: Boolean) : FetchResult()
}
