package unnamed;

import java.util.List;

/** The items of a chat script: those shown from the start, and the named groups added later. */
public interface ItemSource {
    List<ChatItem> getInitialItems();

    List<ChatItem> getItems(String name);
}
