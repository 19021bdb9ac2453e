/*
 * Boolean capability flags, with a default implementation that reports the feature enabled but
 * allows none of the lettered options.
 */
package unnamed;

public interface FeatureFlags {

    boolean isEnabled();

    boolean isAllowedA();
    boolean isAllowedB();
    boolean isAllowedC();
    boolean isAllowedE();
    boolean isAllowedF();
    boolean isAllowedG();

    final class DefaultFeatureFlags implements FeatureFlags {
        /**
         * A shared instance is enough because every method returns a constant and the class holds
         * no state.
         */
        public static final DefaultFeatureFlags DEFAULT = new DefaultFeatureFlags();

        @Override
        public boolean isEnabled() {
            // This is the only flag in the default set that returns true.
            return true;
        }

        @Override
        public boolean isAllowedA() {
            return false;
        }

        @Override
        public boolean isAllowedB() {
            return false;
        }

        @Override
        public boolean isAllowedC() {
            return false;
        }

        @Override
        public boolean isAllowedE() {
            return false;
        }

        @Override
        public boolean isAllowedF() {
            return false;
        }

        @Override
        public boolean isAllowedG() {
            return false;
        }
    }
}
