package unnamed

/**
 * ErrorReporter's handler that logs each reported error to the server at level "error": its
 * message, its metadata (with the context message, when there is one) and its kind as category.
 */
class ServerErrorHandler(private val logger: ServerLogger) : ErrorReporter.Handler {
    override fun handle(error: AppError) {
        val metadata = error.contextMessage?.let { error.metadata + ("contextMessage" to it) } ?: error.metadata
        logger.log(DatalogRequest("error", error.message, metadata, error.javaClass.simpleName))
    }
}
