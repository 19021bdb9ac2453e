/*
 * Closes the held resource; the instance must also be a ResourceHolder, or close fails.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseableHolder implements Closeable {

    @Override
    public void close() throws IOException {
        ((CloseableResource) ((ResourceHolder) this).resourceRef.get()).close();
    }
}
