/*
 * Decides whether two Entry values count as equivalent; the nested TrivialEquivalence singleton
 * accepts every pair.
 */
package unnamed;

public interface Equivalence {

    final class TrivialEquivalence implements Equivalence {
        public static final TrivialEquivalence INSTANCE = new TrivialEquivalence();

        @Override
        public boolean areEquivalent(Entry first, Entry second) {
            return true;
        }
    }

    boolean areEquivalent(Entry first, Entry second);
}
