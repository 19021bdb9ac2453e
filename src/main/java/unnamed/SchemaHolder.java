package unnamed;

public final class SchemaHolder {
    public static final Transformer2 schemaFull;
    public static final Transformer2 schemaLite;

    static {
        Transformer2 schema;
        Transformer2 fallback = (Transformer2) null;
        // schemaFull stays null when the class cannot be found or built by reflection, so readers
        // must handle null.
        try {
            schema = (Transformer2) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            schema = fallback;
        }
        schemaFull = schema;
        schemaLite = new com.google.android.gms.internal.clearcut.i();
    }
}
