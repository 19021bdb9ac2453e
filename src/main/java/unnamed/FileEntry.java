/*
 * Pairs a file name with its bytes as a CrashReport.FilesPayload.File value. Equality and hashing
 * go by content. equals compares names with String.equals and bytes with Arrays.equals. hashCode
 * mixes both with the constant 1000003, so equal entries hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class FileEntry extends CrashReport.FilesPayload.File {
    public final String $filename;
    public final byte[] $contents;

    /**
     * marker is ignored, and the array is stored as given rather than copied.
     */
    public FileEntry(String filename, byte[] contents, FileEntryAccessMarker marker) {
        this.$filename = filename;
        this.$contents = contents;
    }

    @Override
    public byte[] getContents() {
        return this.$contents;
    }

    @Override
    public String getFilename() {
        return this.$filename;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashReport.FilesPayload.File) {
            CrashReport.FilesPayload.File other = (CrashReport.FilesPayload.File) obj;
            // For another FileEntry the field is read directly; for any other File implementation
            // getContents() is used, so equal name and bytes compare equal across implementations.
            if (!(this.$filename.equals(other.getFilename()) && Arrays.equals(this.$contents, other instanceof FileEntry ? ((FileEntry) other).$contents : other.getContents()))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null filename makes this and equals throw NullPointerException, while null contents
        // hash as 0; int overflow in the multiplication wraps.
        return ((this.$filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.$contents);
    }

    @Override
    public String toString() {
        StringBuilder builder = Strings.builder("File{filename=");
        builder.append(this.$filename);
        builder.append(", contents=");
        // Arrays.toString prints every byte value, e.g. [1, 2].
        builder.append(Arrays.toString(this.$contents));
        builder.append("}");
        return builder.toString();
    }
}
