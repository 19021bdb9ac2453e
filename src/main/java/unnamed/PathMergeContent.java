/*
 * Merges the path contents that precede this object in a shared list into one Path. e() gathers
 * them into pathContents and removes them from that list, d() forwards its two lists to each one,
 * and h() rebuilds path on every call. Mode 0 appends the child paths; the other modes combine the
 * first child's geometry with all later ones through a path operation. If mergePaths.c is set, h()
 * returns an empty path.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class PathMergeContent implements jq1, hp0 {
    /**
     * All three paths are reused, so each h() call returns the same Path object.
     */
    public final Path firstPath = new Path();
    public final Path remainderPath = new Path();
    public final Path path = new Path();
    public final List<jq1> pathContents = new ArrayList<>();
    public final og1 mergePaths;

    public PathMergeContent(og1 mergePaths) {
        this.mergePaths = mergePaths;
    }

    // combines the first content's path with the paths of all later contents
    @TargetApi(19)
    public final void combinePaths(Path.Op op) {
        // Both scratch paths are cleared first because addPath appends, so geometry from an
        // earlier call would otherwise stay in the result.
        remainderPath.reset();
        firstPath.reset();
        // Indices from the last down to 1 build remainderPath, and index 0 is handled below.
        // pathContents therefore needs at least one entry, or get(0) throws.
        for (int i = pathContents.size() - 1; i >= 1; i--) {
            jq1 content = pathContents.get(i);
            if (content instanceof gy) {
                gy group = (gy) content;
                List<jq1> paths = group.e();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).h();
                    sr2 transform = group.k;
                    Matrix matrix;
                    // A group's children are mapped by its k matrix, or by group.c reset to
                    // identity when k is null. transform changes the child's returned path in
                    // place.
                    if (transform != null) {
                        matrix = transform.e();
                    } else {
                        group.c.reset();
                        matrix = group.c;
                    }
                    path.transform(matrix);
                    remainderPath.addPath(path);
                }
            } else {
                remainderPath.addPath(content.h());
            }
        }

        jq1 content = pathContents.get(0);
        if (content instanceof gy) {
            gy group = (gy) content;
            List<jq1> paths = group.e();
            for (int i = 0; i < paths.size(); i++) {
                Path path = paths.get(i).h();
                sr2 transform = group.k;
                Matrix matrix;
                if (transform != null) {
                    matrix = transform.e();
                } else {
                    group.c.reset();
                    matrix = group.c;
                }
                path.transform(matrix);
                firstPath.addPath(path);
            }
        } else {
            firstPath.set(content.h());
        }
        // The operation applies firstPath against remainderPath, so REVERSE_DIFFERENCE keeps the
        // later paths minus the first one.
        path.op(firstPath, remainderPath, op);
    }

    @Override
    public void d(List<fy> contentsBefore, List<fy> contentsAfter) {
        for (int i = 0; i < pathContents.size(); i++) {
            pathContents.get(i).d(contentsBefore, contentsAfter);
        }
    }

    @Override
    public void e(ListIterator<fy> iter) {
        // The iterator rewinds past this object, so only entries before it are gathered. If this
        // object is absent, the iterator reaches the start and nothing is added.
        while (iter.hasPrevious() && iter.previous() != this) {
        }
        while (iter.hasPrevious()) {
            fy content = iter.previous();
            if (content instanceof jq1) {
                // Entries are taken nearest first, so pathContents[0] is the content directly
                // before this one. Each one is also removed from the shared list.
                pathContents.add((jq1) content);
                iter.remove();
            }
        }
    }

    @Override
    public Path h() {
        path.reset();
        if (mergePaths.c) {
            return path;
        }
        // mode 0 adds the paths unchanged, the others combine them with a path operation
        switch (mergePaths.b.ordinal()) {
            case 0:
                for (int i = 0; i < pathContents.size(); i++) {
                    path.addPath(pathContents.get(i).h());
                }
                break;
            case 1:
                combinePaths(Path.Op.UNION);
                break;
            case 2:
                combinePaths(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                combinePaths(Path.Op.INTERSECT);
                break;
            case 4:
                combinePaths(Path.Op.XOR);
                break;
        }
        return path;
    }
}
