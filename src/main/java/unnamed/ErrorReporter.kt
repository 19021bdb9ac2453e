package unnamed

/**
 * Hands every reported error to each handler in turn (crash reporting, the server's datalog).
 */
object ErrorReporter {
    @JvmField
    var handlers: List<Handler> = listOf()

    @JvmStatic
    fun report(error: AppError) {
        handlers.forEach { it.handle(error) }
    }

    interface Handler {
        fun handle(error: AppError)
    }
}

fun AppError.report() = ErrorReporter.report(this)
