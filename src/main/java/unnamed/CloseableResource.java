package unnamed;

/**
 * The resource that a ResourceHolder closes.
 */
public interface CloseableResource extends java.io.Closeable {
}
