/*
 * Provides four text-direction heuristics. LTR and RTL always answer with a fixed value. The two
 * first-strong variants scan the text for the first character with a strong direction and fall
 * back to their fixed value when none is found. isRtlText checks the range, asks the heuristic to
 * classify it, and maps 0 to true, 1 to false and anything else to the default.
 */
package unnamed;

public final class TextDirection {
    public static final TextDirectionHeuristic LTR = new DirectionHeuristicConstant(null, false);
    public static final TextDirectionHeuristic RTL = new DirectionHeuristicConstant(null, true);
    public static final TextDirectionHeuristic FIRST_STRONG_LTR = new DirectionHeuristicConstant(FirstStrongHeuristic.INSTANCE, false);
    public static final TextDirectionHeuristic FIRST_STRONG_RTL = new DirectionHeuristicConstant(FirstStrongHeuristic.INSTANCE, true);

    public static class FirstStrongHeuristic implements DirectionHeuristic {
        public static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        // Returns 0 if the first strong character is RTL, 1 if it is LTR, 2 if there is none.
        @Override
        public int classify(CharSequence charSequence, int i, int i2) {
            // i3 is the exclusive end of the range starting at i with length i2; the loop stops
            // there or at the first strong character, whichever comes first.
            int i3 = i2 + i;
            int i4 = 2;
            while (i < i3 && i4 == 2) {
                byte directionality = Character.getDirectionality(charSequence.charAt(i));
                TextDirectionHeuristic textDirectionHeuristic = TextDirection.LTR;
                // Codes 0, 14 and 15 are Character.DIRECTIONALITY_LEFT_TO_RIGHT and its embedding
                // and override forms. Codes 1, 2, 16 and 17 are the right-to-left, Arabic, and
                // right-to-left embedding and override forms. Weak or neutral characters such as
                // digits leave i4 at 2, so the scan continues.
                if (!(directionality == 0 || directionality == 14 || directionality == 15)) {
                    if (directionality == 16 || directionality == 17) {
                        i4 = 0;
                    } else if (directionality == 1 || directionality == 2) {
                        i4 = 0;
                    } else {
                        i4 = 2;
                    }
                } else {
                    i4 = 1;
                }
                i++;
            }
            return i4;
        }
    }

    public static class DirectionHeuristicConstant extends DirectionHeuristicBase {
        public final boolean value;

        public DirectionHeuristicConstant(DirectionHeuristic directionHeuristic, boolean z) {
            super(directionHeuristic);
            this.value = z;
        }

        @Override
        public boolean defaultValue() {
            return this.value;
        }
    }

    public interface DirectionHeuristic {
        int classify(CharSequence charSequence, int i, int i2);
    }

    public abstract static class DirectionHeuristicBase implements TextDirectionHeuristic {
        public final DirectionHeuristic heuristic;

        public DirectionHeuristicBase(DirectionHeuristic directionHeuristic) {
            this.heuristic = directionHeuristic;
        }

        public abstract boolean defaultValue();

        public boolean isRtlText(CharSequence charSequence, int i, int i2) {
            // The end check is written as length - i2 < i so it cannot overflow. For length 5,
            // start 3 and count 3, the difference 2 is below 3 and the call throws.
            if (i < 0 || i2 < 0 || charSequence.length() - i2 < i) {
                throw new IllegalArgumentException();
            }
            DirectionHeuristic directionHeuristic = this.heuristic;
            if (directionHeuristic == null) {
                return defaultValue();
            }
            // Example: FIRST_STRONG_RTL on "12" sees only weak digits, gets 2 and returns its
            // default, true.
            int classify = directionHeuristic.classify(charSequence, i, i2);
            if (classify != 0) {
                return classify != 1 ? defaultValue() : false;
            }
            return true;
        }
    }
}
