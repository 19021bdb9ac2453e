/*
 * Describes a merge-paths shape item by name, merge mode and hidden flag. It becomes drawable
 * content only when the drawable has merge paths enabled.
 */
package unnamed;

public class MergePaths implements ContentModel {
    public enum MergeMode {
        MERGE,
        ADD,
        SUBTRACT,
        INTERSECT,
        EXCLUDE_INTERSECTIONS
    }

    public final String name;
    public final MergeMode mode;
    public final boolean hidden;

    public MergePaths(String name, MergeMode mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // When merge paths are disabled, the method logs a warning and returns null, so this item
        // produces no content.
        if (!drawable.mergePathsEnabled) {
            Logger.warning("Animation contains merge paths but they are disabled.");
            return null;
        }

        return new PathMergeContent(this);
    }

    @Override
    public String toString() {
        // Only the mode is shown; name and hidden are left out.
        return "MergePaths{" +
                "mode=" + mode +
                '}';
    }
}
