/*
 * Immutable pair of a ZipEntry and a name that is stored as given, not taken from the entry.
 */
package unnamed;

import java.util.zip.ZipEntry;

public final class ZipFileEntry {
    public final ZipEntry zipEntry;
    public final String name;

    public ZipFileEntry(ZipEntry zipEntry, String name) {
        this.zipEntry = zipEntry;
        this.name = name;
    }
}
