/*
 * Stores JSON documents and other files under the app's internal files directory, each addressed
 * by a folder name relative to that root plus a file name. Reads go readJson → readRaw, which
 * returns plain bytes, encrypted content via FileUtils, or a Java-deserialized object. Writes go
 * writeObject or saveToJsonFileInBackground → serialize → writeBytes. readJson and writeBytes lock
 * on the same instance, so these reads and writes never interleave. On construction the init block
 * may rewrite a fixed set of plain JSON files in encrypted form, then clears a preference flag so
 * this runs once. Failures are reported or logged and become null or an empty path instead of
 * being thrown.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * preferences holds the one-time migration flag; context is needed to open encrypted files.
 */
class JsonFileStorage(
    private val context: Context,
    private val preferences: PrefsStore
) {
    /**
     * Captured once at construction; every path below is this root, a separator, then folderName,
     * so an empty folderName lands directly in the files directory.
     */
    private val filesDirPath: String = context.filesDir.absolutePath

    /** The folder that holds the stored files and the exam folders. */
    val rootPath: String get() = filesDirPath

    /**
     * Each pair is (folder, file name); the empty folder means the file sits at the root. All
     * names already end in .json, so ensureJsonExtension leaves them unchanged.
     */
    private val filesToMigrate = listOf(
        "questionnaires" to "PCPQuestionnaire.json",
        "questionnaires" to "ELIGIBILITYQuestionnaire.json",
        "questionnaires" to "SYMPTOMSQuestionnaire.json",
        "" to "resultHistory.json",
    )

    init {
        // The flag defaults to true when absent, so a fresh install also runs the migration once;
        // it is written false only after the loop finishes.
        if (preferences.readBoolean("ShouldMigrateJsons", true) == true) {
            migrateOldJsons()
            preferences.writeValue("ShouldMigrateJsons", false)
        }
    }

    private fun migrateOldJsons() {
        // Missing or unreadable files give null from readJson and are skipped; the read uses
        // encrypted=false because the sources are still plain text.
        filesToMigrate.forEach { (newFolderName, fileName) ->
            val migratedJson = (readJson(newFolderName, fileName) ?: return@forEach) as JSONObject
            // Rewrites the same path encrypted; writeObject moves the plain file aside first.
            writeObject(migratedJson, newFolderName, fileName, encrypt = true)
        }
    }

    /**
     * fileName is used as given, with no .json appended, unlike readJson and writeObject. A false
     * result from delete, such as for a missing file, is silent.
     */
    fun deleteFile(folderName: String = "", fileName: String) {
        try {
            val deleted = File(filesDirPath + File.separator + folderName, fileName).delete()
            if (deleted) {
                Logger.verbose("File $fileName deleted successfully")
            }
        } catch (t: Exception) {
            Logger.error("error deleting a file: $fileName", throwable = t)
        }
    }

    /**
     * Example: "report" becomes "report.json", while "report.json" is returned unchanged.
     */
    private fun ensureJsonExtension(fileName: String): String =
        if (!fileName.endsWith(".json")) "$fileName.json" else fileName

    /**
     * deleteRecursively removes the folder and everything under it; its Boolean result is ignored,
     * so a partial deletion is not logged.
     */
    fun deleteFolder(folderName: String) {
        try {
            File(filesDirPath + File.separator + folderName).deleteRecursively()
        } catch (t: Exception) {
            Logger.error("error deleting a folder : $folderName", throwable = t)
        }
    }

    /**
     * Gives false both for a missing file and for one without read permission; readRaw relies on
     * this before opening anything.
     */
    fun canReadFile(folderName: String = "", fileName: String): Boolean =
        try {
            File(filesDirPath + File.separator + folderName, fileName).canRead()
        } catch (t: Exception) {
            false
        }

    /**
     * Writes a gzip copy next to the source and returns its absolute path; for fileName "report"
     * in folder "logs" the source is logs/report.json and the copy logs/report.json.gz. The whole
     * source is read into memory first. On any failure a CompressFileErrorEvent is reported and
     * null is returned.
     */
    fun compressFile(folderName: String, fileName: String): String? {
        try {
            val uncompressedFileName = ensureJsonExtension(fileName)
            val uncompressedPath = filesDirPath + File.separator + folderName
            val uncompressedFile = File(uncompressedPath, uncompressedFileName)
            val compressedFile = File(uncompressedPath, "$uncompressedFileName.gz")

            FileInputStream(uncompressedFile).use { fis ->
                FileOutputStream(compressedFile).use { fos ->
                    GZIPOutputStream(fos).use { gzipos ->
                        gzipos.write(fis.readBytes())
                    }
                }
            }
            return compressedFile.absolutePath
        } catch (t: Exception) {
            CompressFileErrorEvent(fileName, folderName, t.message.toString()).report()
        }
        return null
    }

    /**
     * Returns null when the file cannot be read or when any step throws, in which case a
     * ReadFileErrorEvent carries the message. The result depends on the branch: the
     * FileUtils.readBytes result when encrypted, raw bytes for .json names, or a deserialized
     * object for any other name.
     */
    fun readRaw(folderName: String = "", fileName: String, encrypted: Boolean = false): Any? {
        try {
            val file = File(filesDirPath + File.separator + folderName, fileName)
            // The check uses fileName as passed, so callers must give the final name including any
            // extension.
            if (!canReadFile(folderName, fileName)) {
                Logger.info("file doesn't exists: $fileName, return null")
                return null
            }
            // Encryption is checked first, so encrypted .json files go through FileUtils, not the
            // plain branch.
            return when {
                // Read encrypted
                encrypted -> {
                    val encryptedFile = FileUtils.encryptedFile(context, file)
                    FileUtils.readBytes(encryptedFile)
                }
                // Read json
                fileName.endsWith(".json") -> {
                    FileInputStream(file).use { it.readBytes() }
                }
                // Read with object input stream
                else -> {
                    // Expects a Java-serialized object; a file in another format makes readObject
                    // throw, which lands in the catch below.
                    FileInputStream(file).use { fis ->
                        ObjectInputStream(fis).use {
                            it.readObject()
                        }
                    }
                }
            }
        } catch (t: Exception) {
            ReadFileErrorEvent(fileName, folderName, encrypted, t.message.toString()).report()
        }
        return null
    }

    fun readRawInFolder(folderName: String, fileName: String): Any? {
        return readRaw(folderName, fileName)
    }

    /**
     * Returns a JSONObject or JSONArray according to the first token of the decoded UTF-8 text;
     * for "[1,2]" the tokener sees a JSONArray and the text is parsed again as one. A top-level
     * scalar such as "42" gives null, as do a missing file and any parse error, which is logged.
     * The name always gets .json, so readRaw's ObjectInputStream branch is never reached from
     * here.
     */
    fun readJson(folderName: String = "", fileName: String, encrypted: Boolean = false): Any? {
        return synchronized(this) {
            try {
                val bytes = readRaw(folderName, ensureJsonExtension(fileName), encrypted) as ByteArray?
                bytes?.toString(Charsets.UTF_8)?.let {
                    return when (JSONTokener(it).nextValue()) {
                        is JSONObject -> JSONObject(it)
                        is JSONArray -> JSONArray(it)
                        else -> null
                    }
                }
                // Reached only when readRaw gave null; otherwise the return inside let exits the
                // whole method.
                null
            } catch (t: Exception) {
                Logger.error("error reading json entity from disk", throwable = t)
                null
            }
        }
    }

    fun readJsonInFolder(folderName: String, fileName: String): Any? {
        return readJson(folderName, fileName)
    }

    /**
     * Creates the folder if needed and returns the absolute path written, or an empty string after
     * reporting a WriteFileErrorEvent. The name is used as given; writeObject is the entry point
     * that adds .json.
     */
    fun writeBytes(bytes: ByteArray, folderName: String, fileName: String, encrypt: Boolean): String {
        return try {
            synchronized(this) {
                val folder = File(filesDirPath + File.separator + folderName)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val file = File(folder.absolutePath, fileName)

                when {
                    encrypt -> {
                        // Example: writing "a.json" encrypted over an existing "a.json" first
                        // renames it to "a.json.bak", writes the new content, then deletes the
                        // backup.
                        val backup = File(folder.absolutePath, "$fileName.bak")
                        try {
                            val encryptedFile = FileUtils.encryptedFile(context, file)
                            // Any existing file at the path is moved aside before the encrypted write.
                            if (file.exists()) {
                                file.renameTo(backup)
                            }
                            FileUtils.writeBytes(encryptedFile, bytes) // Write with encryption
                            backup.delete()
                        } catch (t: Exception) {
                            // Encryption failures are printed, the previous file is put back and
                            // the error is passed on.
                            t.printStackTrace()
                            // Only when a backup was made is the new file removed and the old one
                            // restored under its name; the rethrow then reaches the outer catch,
                            // so the caller still gets "".
                            if (backup.exists()) {
                                file.delete()
                                backup.renameTo(file)
                            }
                            throw t
                        }
                    }

                    else -> {
                        // Plain writes overwrite in place with no backup step.
                        file.writeBytes(bytes) // Write bytes with FileOutPutStream
                    }
                }

                file.absolutePath
            }
        } catch (t: Exception) {
            WriteFileErrorEvent(fileName, folderName, encrypt, t.message.toString()).report()
            ""
        }
    }

    fun writeObject(
        objectToSave: Any,
        folderName: String = "",
        fileName: String,
        encrypt: Boolean = false
    ): String {
        return writeBytes(serialize(objectToSave), folderName, ensureJsonExtension(fileName), encrypt)
    }

    /**
     * Returns at once; serialization runs on GlobalScope's default dispatcher and the write on
     * Dispatchers.IO. The job is not tied to any lifecycle, and a failed write shows only through
     * the reported event. A non-JSON object makes serialize throw inside the coroutine, not to the
     * caller.
     */
    fun saveToJsonFileInBackground(
        objectToSave: Any,
        folderName: String,
        fileName: String,
        encrypt: Boolean,
    ) {
        GlobalScope.launch {
            val bytes = serialize(objectToSave)
            val fixedFileName = ensureJsonExtension(fileName)
            withContext(Dispatchers.IO) {
                writeBytes(bytes, folderName, fixedFileName, encrypt)
            }
        }
    }

    /**
     * Serializes JSONObject or JSONArray to String/ByteArray to save
     */
    private fun serialize(obj: Any): ByteArray {
        // Only these two types are accepted; anything else throws IllegalArgumentException, which
        // writeObject passes to its caller because the throw happens before writeBytes' catch.
        return when (obj) {
            is JSONObject -> obj.toString().toByteArray(Charsets.UTF_8)
            is JSONArray -> obj.toString().toByteArray(Charsets.UTF_8)
            else -> throw IllegalArgumentException("Cannot serialize object of type ${obj.javaClass.simpleName}")
        }
    }

    /**
     * @param folderName local folder name to maintain structure
     *
     * Writes the serialized form of the specified object to a file in the given folder
     */
    fun writeObjectInFolder(objectToSave: Any, folderName: String, fileName: String): String {
        // Writes unencrypted, with .json added by writeObject when missing.
        return writeObject(objectToSave, folderName, fileName)
    }

}
