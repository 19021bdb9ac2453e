package unnamed;

/**
 * Mutable chat item. a returns label, b id, c kind, d enabled, e source. extra has no accessor.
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
        super(null);
        this.id = id;
        this.label = label;
        this.enabled = enabled;
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public String a() {
        return label;
    }

    @Override
    public String b() {
        return id;
    }

    @Override
    public ChatItem.Event c() {
        return kind;
    }

    @Override
    public boolean d() {
        return enabled;
    }

    @Override
    public ChatItem.Analytics e() {
        return source;
    }
}
