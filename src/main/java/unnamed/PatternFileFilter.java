/*
 * A single shared filter that accepts a file only when its bare name fully matches
 * FilePatterns.NAME_PATTERN. The directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PatternFileFilter implements FilenameFilter {
    public static final FilenameFilter INSTANCE = new PatternFileFilter();

    @Override
    public final boolean accept(File file, String str) {
        return FilePatterns.NAME_PATTERN.matcher(str).matches();
    }
}
