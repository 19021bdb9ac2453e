/*
 * Holds two extension schemas: the lite one is built directly, and the full one is created by
 * reflection. FULL_SCHEMA is null when ExtensionSchemaFull cannot be found or instantiated, so its
 * users must check for null.
 */
package unnamed;

public final class ExtensionSchemas {
  public static final com.google.crypto.tink.shaded.protobuf.k<?> LITE_SCHEMA =
      new com.google.crypto.tink.shaded.protobuf.l();
  public static final com.google.crypto.tink.shaded.protobuf.k<?> FULL_SCHEMA = loadSchemaForFullRuntime();

  private static com.google.crypto.tink.shaded.protobuf.k<?> loadSchemaForFullRuntime() {
    try {
      Class<?> clazz =
          Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionSchemaFull");
      return (com.google.crypto.tink.shaded.protobuf.k<?>) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
