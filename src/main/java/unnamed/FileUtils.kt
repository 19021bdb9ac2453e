package unnamed

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import java.io.File

/**
 * Files encrypted with the app's master key in the Android keystore (AES256-GCM, streamed in 4 KB
 * segments), such as filesDir/store.bin and JsonFileStorage's encrypted JSON files.
 */
object FileUtils {
    @JvmStatic
    fun encryptedFile(context: Context, file: File): EncryptedFile =
        EncryptedFile.Builder(
            file,
            context,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()

    @JvmStatic
    fun readBytes(file: EncryptedFile): ByteArray? = file.openFileInput().use { it.readBytes() }

    /**
     * EncryptedFile never overwrites: the caller removes an existing file first.
     */
    @JvmStatic
    fun writeBytes(file: EncryptedFile, bytes: ByteArray) {
        file.openFileOutput().use { it.write(bytes) }
    }
}
