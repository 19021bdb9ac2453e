package unnamed

/**
 * A plain error report with no metadata.
 */
class ErrorEvent @JvmOverloads constructor(
    override val message: String,
    override val contextMessage: String? = null
) : AppError {
    override val metadata: Map<String, String> = emptyMap()
}
