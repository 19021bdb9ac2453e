package unnamed;

import java.util.Collections;
import java.util.List;

public final class ChatItemUtils {
    private ChatItemUtils() {
    }

    /** Orders the items by id (stable), so items of groups added later fall into place. */
    public static void sort(List<ChatItem> items) {
        Collections.sort(items, (a, b) -> a.getId().compareTo(b.getId()));
    }

    /** The event's name must match; a non-null expected value must equal the event's value. */
    public static boolean matches(ChatItem.Event pending, ChatSession.EventMessage event) {
        return pending.getName().equals(event.name)
                && (pending.getExpectedValue() == null || pending.getExpectedValue().equals(event.value));
    }

    /** The progress threshold of a text bubble, or null. */
    public static TextBubble.Progress.Threshold groupOf(ChatItem item) {
        if (item instanceof TextBubble && ((TextBubble) item).progress != null) {
            return ((TextBubble) item).progress.threshold;
        }
        return null;
    }
}
