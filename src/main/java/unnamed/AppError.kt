package unnamed

/**
 * An error the app reports through ErrorReporter: a message, string metadata and an optional
 * context message.
 */
interface AppError {
    val message: String
    val metadata: Map<String, String>
    val contextMessage: String?
}
