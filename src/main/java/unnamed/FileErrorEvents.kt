/*
 * Each subclass fixes the verb in the message; for example, ReadFileErrorEvent for "a.json" gives
 * "Error reading file: a.json".
 */
package unnamed

/**
 * JsonFileStorage's failures. Like ErrorCreatingZipFile, the file name goes into the message and
 * the rest into the metadata.
 */
open class FileErrorEvent(
    action: String,
    fileName: String,
    folderName: String,
    description: String,
    encrypted: Boolean? = null
) : AppError {
    override val message = "Error $action file: $fileName"
    /**
     * listOfNotNull drops the encrypted pair when the flag is null, as for compressing, which
     * leaves only folderName and description; a true flag is stored as the string "true".
     */
    override val metadata = listOfNotNull(
        "folderName" to folderName,
        encrypted?.let { "encrypted" to it.toString() },
        "description" to description
    ).toMap()
    override val contextMessage: String? = null
}

class CompressFileErrorEvent(fileName: String, folderName: String, description: String) :
    FileErrorEvent("compressing", fileName, folderName, description)

class ReadFileErrorEvent(fileName: String, folderName: String, encrypted: Boolean, description: String) :
    FileErrorEvent("reading", fileName, folderName, description, encrypted)

class WriteFileErrorEvent(fileName: String, folderName: String, encrypted: Boolean, description: String) :
    FileErrorEvent("writing", fileName, folderName, description, encrypted)
