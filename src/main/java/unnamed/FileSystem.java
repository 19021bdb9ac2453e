/*
 * Abstraction over file operations such as directory creation, streams, recursive deletion,
 * existence checks, renaming and length, with DEFAULT as one shared SystemFileSystem instance.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileSystem {
    FileSystem DEFAULT = new SystemFileSystem();

    void ensureDirectory(File file);

    ByteSource openOutput(File file) throws FileNotFoundException;

    BufferSink openInput(File file);

    void deleteRecursively(File file);

    BufferSink openSink(File file);

    boolean exists(File file);

    void rename(File from, File to);

    long length(File file);
}
