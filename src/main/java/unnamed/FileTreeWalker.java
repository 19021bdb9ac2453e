/*
 * Lazily walks a file tree as a Sequence of File, yielding each directory before or after its
 * contents depending on the FileWalkDirection. Every iterator owns a stack with one node per
 * directory being walked: computeNext asks the top node for its next file, pops nodes that return
 * null, and pushes a new directory node when a returned child is itself a directory. A root that
 * is neither a directory nor a plain file gives an empty walk.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FileWalkDirection;

public final class FileTreeWalker implements Sequence<File> {
    public final File root;

    public final FileWalkDirection direction;

    /**
     * The constructor sets this to Integer.MAX_VALUE, so the depth check in computeNext stops
     * descent only once the stack reaches that size.
     */
    public final int maxDepth;

    public FileTreeWalker(File root, FileWalkDirection direction) {
        this.root = root;
        this.direction = direction;
        this.maxDepth = Integer.MAX_VALUE;
    }

    @Override
    public Iterator<File> iterator() {
        return new WalkIterator();
    }

    public abstract static class FileNode {
        public final File file;

        public FileNode(File file) {
            this.file = file;
        }

        /**
         * Returns this node's next file, or null when none are left; a directory node may return
         * its own file.
         */
        public abstract File nextFile();
    }

    public abstract static class DirectoryNode extends FileNode {
        public DirectoryNode(File file) {
            super(file);
        }
    }

    public final class WalkIterator extends AbstractIterator<File> {
        public final ArrayDeque<FileNode> stack = new ArrayDeque<>();

        public WalkIterator() {
            if (FileTreeWalker.this.root.isDirectory()) {
                this.stack.push(createEntry(FileTreeWalker.this.root));
            } else if (FileTreeWalker.this.root.isFile()) {
                this.stack.push(new SingleFileNode(FileTreeWalker.this.root));
            } else {
                // State 3 marks the iterator finished, so a missing root yields nothing.
                this.state = 3;
            }
        }

        @Override
        public void computeNext() {
            File file;
            // Example, top-down, root R holding directory D with file f: R's node returns R, equal
            // to its own file, so R is yielded; next call it returns D, a directory, so D's node
            // is pushed and returns D; next call yields f; then both nodes return null and are
            // popped.
            while (true) {
                FileNode peek = this.stack.peek();
                if (peek == null) {
                    file = null;
                    break;
                }
                file = peek.nextFile();
                if (file == null) {
                    this.stack.pop();
                    continue;
                }
                // Yield without descending when the file is the node's own directory, is not a
                // directory, or the stack already holds maxDepth nodes; otherwise push a node and
                // loop.
                if (Intrinsics.areEqual(file, peek.file) || !file.isDirectory() || this.stack.size() >= FileTreeWalker.this.maxDepth) {
                    break;
                }
                this.stack.push(createEntry(file));
            }
            // State 1 with nextValue set hands one element to the iterator; state 3 ends it.
            if (file != null) {
                this.nextValue = file;
                this.state = 1;
            } else {
                this.state = 3;
            }
        }

        public final DirectoryNode createEntry(File file) {
            // Ordinal 0 gives top-down nodes and 1 bottom-up; any other ordinal throws.
            switch (FileTreeWalker.this.direction.ordinal()) {
                case 0:
                    return new TopDownDirectoryNode(file);
                case 1:
                    return new BottomUpDirectoryNode(file);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Lists children on its first call, returns them in order, then its own directory, then
         * null.
         */
        public final class BottomUpDirectoryNode extends DirectoryNode {
            public boolean rootVisited;
            public File[] children;
            public int childIndex;
            public boolean listingFailed;

            public BottomUpDirectoryNode(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootDir");
            }

            @Override
            public File nextFile() {
                if (!this.listingFailed && this.children == null) {
                    File[] listFiles = this.file.listFiles();
                    this.children = listFiles;
                    if (listFiles == null) {
                        // A null listing is recorded so it is not retried; the node then yields
                        // only its own directory.
                        this.listingFailed = true;
                    }
                }
                File[] fileArr = this.children;
                if (fileArr != null && this.childIndex < fileArr.length) {
                    Intrinsics.checkNotNull(fileArr);
                    return fileArr[this.childIndex++];
                }
                if (!this.rootVisited) {
                    this.rootVisited = true;
                    return this.file;
                }
                return null;
            }
        }

        /**
         * Returns its own directory first and lists children only on the next call; an empty or
         * null listing ends the node right after the directory.
         */
        public final class TopDownDirectoryNode extends DirectoryNode {
            public boolean rootVisited;
            public File[] children;
            public int childIndex;

            public TopDownDirectoryNode(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootDir");
            }

            @Override
            public File nextFile() {
                if (!this.rootVisited) {
                    this.rootVisited = true;
                    return this.file;
                }
                File[] fileArr = this.children;
                if (fileArr != null && this.childIndex >= fileArr.length) {
                    return null;
                }
                if (fileArr == null) {
                    this.children = this.file.listFiles();
                    File[] fileArr2 = this.children;
                    if (fileArr2 == null || fileArr2.length == 0) {
                        return null;
                    }
                }
                File[] fileArr3 = this.children;
                Intrinsics.checkNotNull(fileArr3);
                return fileArr3[this.childIndex++];
            }
        }

        /**
         * Wraps a root that is a plain file: returns it once, then null.
         */
        public final class SingleFileNode extends FileNode {
            public boolean visited;

            public SingleFileNode(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootFile");
            }

            @Override
            public File nextFile() {
                if (this.visited) {
                    return null;
                }
                this.visited = true;
                return this.file;
            }
        }
    }
}
