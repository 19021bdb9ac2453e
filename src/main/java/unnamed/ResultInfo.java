/*
 * Chat item that keeps six constructor values in public, non-final fields and serves the ChatItem
 * getters straight from them. Nothing is copied or checked, so nulls pass through, and any later
 * assignment to a field changes what its getter returns.
 */
package unnamed;

/**
 * Mutable chat item ("icon"). label is appearAfter, enabled realTime, kind pendingEvent, source
 * showAnalytics, extra the image name; extra has no accessor.
 */
public final class ResultInfo extends ChatItem {
    public String id;
    public String label;
    public boolean enabled;
    public ChatItem.Event kind;
    public ChatItem.Analytics source;
    public String extra;

    public ResultInfo(String id, String label, boolean enabled,
                      ChatItem.Event kind,
                      ChatItem.Analytics source, String extra) {
        // The superclass always receives null, whatever the arguments.
        super(null);
        this.id = id;
        this.label = label;
        this.enabled = enabled;
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public String getAppearAfter() {
        return label;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ChatItem.Event getPendingEvent() {
        return kind;
    }

    @Override
    public boolean isRealTime() {
        return enabled;
    }

    @Override
    public ChatItem.Analytics getShowAnalytics() {
        return source;
    }
}
