/*
 * Supplies one shared provider whose getPolicy always returns Dispatchers.INSTANCE.
 */
package unnamed;

public final class DefaultProvider implements Provider3 {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override // unnamed.Provider3
    public Scheduler getPolicy() {
        return Dispatchers.INSTANCE;
    }
}
