package unnamed

/** The names the algorithm is prepared with; it runs on every core the device has. */
object AlgoConfig {
    var algorithmName: String? = null
    var modelName: String? = null
    var modelVersion = 0

    fun ensureLoaded() {
        if (modelVersion == 0) {
            algorithmName = "uti"
            modelName = "C1_1"
            modelVersion = Runtime.getRuntime().availableProcessors()
        }
    }
}
