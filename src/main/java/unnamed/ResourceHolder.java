package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A CloseableHolder that holds its resource; closing it closes the resource.
 */
public abstract class ResourceHolder extends CloseableHolder {
    public final AtomicReference<CloseableResource> resourceRef = new AtomicReference<>();
}
