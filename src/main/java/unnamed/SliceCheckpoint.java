/*
 * Mutable holder for five values. equals, hashCode and toString all cover every field. equals
 * compares filePath by content and treats two nulls as equal. hashCode mixes the fields in
 * declaration order, multiplying by 1000003 at each step, with int arithmetic that wraps on
 * overflow. The no-argument constructor leaves status, offset, remainingBytes and previousChunk at
 * zero and filePath null.
 */
package unnamed;

public final class SliceCheckpoint {

    /**
     * Every field is public and mutable. Changing one after the object has been put into a
     * hash-based collection changes its hash, so it can no longer be found there.
     */
    public int fileExtractionStatus;
    public String filePath;
    public long fileOffset;
    public long remainingBytes;
    public int previousChunk;

    public SliceCheckpoint(int fileExtractionStatus, String filePath, long fileOffset, long remainingBytes, int previousChunk) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SliceCheckpoint) {
            SliceCheckpoint other = (SliceCheckpoint) o;
            if (fileExtractionStatus == other.fileExtractionStatus) {
                String path = this.filePath;
                if ((path == null ? other.filePath == null : path.equals(other.filePath))
                        && fileOffset == other.fileOffset && remainingBytes == other.remainingBytes
                        && previousChunk == other.previousChunk) {
                    return true;
                }
            }
        }
        return false;
    }

    public SliceCheckpoint() {}

    @Override
    public int hashCode() {
        // Starts from the status XORed with a fixed constant, then multiplies by 1000003.
        int h = (fileExtractionStatus ^ 0xf4243) * 1000003;
        String path = this.filePath;
        int pathHash = path == null ? 0 : path.hashCode();
        long offset = this.fileOffset;
        long remaining = this.remainingBytes;
        // Each long is folded into an int by XORing its high and low 32 bits. For example, an
        // offset of 0x1_0000_0002 gives 1 ^ 2 = 3.
        return (((h ^ pathHash) * 1000003 ^ (int) (offset ^ offset >>> 32)) * 1000003 ^ (int) (remaining >>> 32 ^ remaining)) * 1000003 ^ previousChunk;
    }

    @Override
    public String toString() {
        int status = this.fileExtractionStatus;
        String path = this.filePath;
        long offset = this.fileOffset;
        long remaining = this.remainingBytes;
        int chunk = this.previousChunk;
        // String.valueOf turns a null path into "null", so the length is 4 and nothing throws. The
        // extra 157 only sizes the builder, which still grows if the text is longer.
        int length = String.valueOf(path).length();
        return new StringBuilder(length + 157).append("SliceCheckpoint{fileExtractionStatus=").append(status)
                .append(", filePath=").append(path).append(", fileOffset=").append(offset).append(", remainingBytes=").append(remaining)
                .append(", previousChunk=").append(chunk).append("}").toString();
    }
}
