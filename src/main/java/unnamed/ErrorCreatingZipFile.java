/*
 * Describes a failed zip-file creation as an AppError value. The constructor fixes a message built
 * from the file name and a metadata map of folder name and description. Equality, hash and text
 * cover the four constructor strings.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCreatingZipFile implements AppError {
    public final String contextMessage;
    public final String description;
    public final String fileName;
    public final String folderName;
    public final String message;
    public final Map<String, String> metadata;

    public ErrorCreatingZipFile(String fileName, String folderName, String description, String contextMessage, int mask) {
        this.fileName = fileName;
        this.folderName = folderName;
        this.description = description;
        this.contextMessage = contextMessage;
        // Example: fileName "logs.zip" gives "Error creating zip file: logs.zip".
        this.message = "Error creating zip file: " + fileName;
        // Metadata holds only folderName and description; fileName reaches callers through the
        // message, and contextMessage through getContextMessage.
        this.metadata = MapsKt.mapOf(new Pair<>("folderName", folderName), new Pair<>("description", description));
    }

    @Override
    public String getContextMessage() {
        return this.contextMessage;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Map<String, String> getMetadata() {
        return this.metadata;
    }

    /**
     * Mixes the fields in constructor order with multiplier 31. Only contextMessage may be null
     * here, adding 0; a null in any of the other three throws NullPointerException.
     */
    @Override
    public int hashCode() {
        int a = (this.fileName.hashCode() * 31 + this.folderName.hashCode()) * 31;
        int a1 = (a + this.description.hashCode()) * 31;
        return a1 + (this.contextMessage == null ? 0 : this.contextMessage.hashCode());
    }

    @Override
    public String toString() {
        return "ErrorCreatingZipFile(fileName=" + this.fileName + ", folderName=" + this.folderName + ", description=" + this.description + ", contextMessage=" + this.contextMessage + ")";
    }

    /**
     * Compares the same four fields as hashCode through null-tolerant areEqual; message and
     * metadata are left out because they are derived from those fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorCreatingZipFile) {
                ErrorCreatingZipFile errorCreatingZipFile = (ErrorCreatingZipFile) obj;
                if (!Intrinsics.areEqual(this.fileName, errorCreatingZipFile.fileName) || !Intrinsics.areEqual(this.folderName, errorCreatingZipFile.folderName) || !Intrinsics.areEqual(this.description, errorCreatingZipFile.description) || !Intrinsics.areEqual(this.contextMessage, errorCreatingZipFile.contextMessage)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
