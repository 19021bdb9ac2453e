/*
 * get() returns DefaultComponent.INSTANCE on every call, throwing NullPointerException with the
 * given message if it is null. InstanceHolder creates one provider when first used.
 */
package unnamed;

import java.util.Objects;

public final class SingletonProvider implements ux1 {
    public static final class InstanceHolder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    @Override
    public Object get() {
        DefaultComponent instance = DefaultComponent.INSTANCE;
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
