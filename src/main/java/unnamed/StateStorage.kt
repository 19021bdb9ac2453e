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
        val json = JsonParser.json.encodeToString(PersistedState.serializer(), state)
        // The saved state is moved aside, not deleted, until the encrypted write has succeeded.
        val backup = File(ContextHolder.context.filesDir, "store.bin.bak")
        file.renameTo(backup)
        try {
            FileUtils.writeBytes(FileUtils.encryptedFile(ContextHolder.context, file), json.toByteArray(Charsets.UTF_8))
            backup.delete()
        } catch (t: Exception) {
            file.delete()
            backup.renameTo(file)
            throw t
        }
    }
}
