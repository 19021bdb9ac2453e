package unnamed

/** An error in handling an exam, reported through ErrorReporter with the exam's id and where it happened. */
class CrashInfo(id: String?, error: String, addition: String) : AppError {
    override val message: String = error
    override val metadata: Map<String, String> = mapOf("id" to id.toString())
    override val contextMessage: String? = addition
}
