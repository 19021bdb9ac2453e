package unnamed

import io.healthy.urine.model.PersistedState
import java.io.File

/**
 * Writes filesDir/store.bin, the encrypted JSON of the state that BaseDipApplication restores at
 * the next start.
 */
object StateStorage {
    @JvmStatic
    @Synchronized
    fun save(state: PersistedState) {
        val file = File(ContextHolder.context.filesDir, "store.bin")
        file.delete()
        val json = JsonParser.json.encodeToString(PersistedState.serializer(), state)
        FileUtils.writeBytes(FileUtils.encryptedFile(ContextHolder.context, file), json.toByteArray(Charsets.UTF_8))
    }
}
