/*
 * A message info lookup that supports no type: isSupported always answers false, and
 * messageInfoFor always throws IllegalStateException.
 */
package unnamed;

public final class NoOpMessageInfoFactory implements MessageInfoLookup {
    @Override
    public final MessageSchemaInfo messageInfoFor(Class<?> type) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class<?> type) {
        return false;
    }
}
