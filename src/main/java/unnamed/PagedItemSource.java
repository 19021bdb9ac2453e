/*
 * A contract for paged items: find an index by a long, and get offsets, item lists and the size.
 */
package unnamed;

import java.util.List;

public interface PagedItemSource {
    int findIndex(long j);

    long getOffset(int i);

    List<PagedItem> getItems(long j);

    int size();
}
