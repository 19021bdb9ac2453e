package unnamed;

import java.util.Map;

/**
 * A provider of functionality for extension data.
 *
 * @param <T> the extension type.
 */
public abstract class ExtensionSchema<T extends wj3<T>> {

  /**
   * Arguments are typed Object, so callers must pass the message kind that the implementation
   * expects.
   */
  public abstract boolean hasExtensions(gl3 prototype);

  public abstract int getSerializedSize(Map.Entry<?, ?> extension);

  public abstract void serializeExtension(kn3 writer, Map.Entry<?, ?> extension);

  public abstract void makeImmutable(Object messageInfo);

  public abstract ij3<T> b(Object object);

  public abstract ij3<T> d(Object object);
}
