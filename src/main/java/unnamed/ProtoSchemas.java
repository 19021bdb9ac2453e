package unnamed;

public final class ProtoSchemas {
    public static final ExtensionSchema<?> fullSchema;
    /**
     * The lite schema is always set; only the full schema may be null.
     */
    public static final ExtensionSchema<?> liteSchema = new com.google.android.gms.internal.clearcut.b();

    // The full schema is loaded reflectively and stays null when the class is absent.
    static {
        ExtensionSchema<?> fromClassName;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            Object extension = clazz.getDeclaredConstructor().newInstance();
            fromClassName = (ExtensionSchema) extension;
        } catch (Exception e) {
            fromClassName = null;
        }
        fullSchema = fromClassName;
    }
}
