/*
 * Creates two NewInstanceSchema instances once, at class load. The full one is loaded by
 * reflection and the lite one is constructed directly.
 */
package unnamed;

public final class SchemaHolder {
    public static final NewInstanceSchema schemaFull;
    public static final NewInstanceSchema schemaLite;

    static {
        NewInstanceSchema schema;
        NewInstanceSchema fallback = (NewInstanceSchema) null;
        try {
            schema = (NewInstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            // Any failure to find or construct the class leaves schemaFull null, so users must
            // check it.
            schema = fallback;
        }
        schemaFull = schema;
        schemaLite = new com.google.android.gms.internal.clearcut.i();
    }
}
