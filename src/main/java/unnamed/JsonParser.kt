package unnamed

import kotlinx.serialization.json.Json

/** The one Json instance the app decodes and encodes its state, files and responses with. */
object JsonParser {
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
