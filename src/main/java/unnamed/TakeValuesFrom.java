/*
 * Describes where a question takes values from: a filler type plus a question key and an option
 * key. Each FillerType carries a function that writes an answer into a target given a key;
 * equality, hash code and string form use all three fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TakeValuesFrom {
    public final FillerType targetFiller;
    /**
     * Both keys may be null; only targetFiller is checked in the constructor.
     */
    public final String questionKey;
    public final String optionKey;

    public TakeValuesFrom(FillerType targetFiller, String questionKey, String optionKey) {
        Intrinsics.checkNotNullParameter(targetFiller, "targetFiller");
        this.targetFiller = targetFiller;
        this.questionKey = questionKey;
        this.optionKey = optionKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TakeValuesFrom)) {
            return false;
        }
        TakeValuesFrom that = (TakeValuesFrom) other;
        // Enum constants are compared by identity.
        if (targetFiller != that.targetFiller) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so null keys compare safely.
        if (!Intrinsics.areEqual(questionKey, that.questionKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(optionKey, that.optionKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The filler's hash is multiplied by 31, combined with questionKey through
        // HashCodeCombiner, and the option key's hash (0 when null) is added last.
        int result = targetFiller.hashCode() * 31;
        int withQuestionKey = HashCodeCombiner.combine(questionKey, result, 31);
        return (optionKey == null ? 0 : optionKey.hashCode()) + withQuestionKey;
    }

    @Override
    public String toString() {
        return StringBuilderFinisher.appendAndBuild(new StringBuilder("TakeValuesFrom(targetFiller=").append(targetFiller)
                .append(", questionKey=").append(questionKey)
                .append(", optionKey="), optionKey, ')');
    }

    /**
     * Each constant is bound to one filler singleton, which receives the target, the answer and a
     * key.
     */
    public enum FillerType {
        MIN_DATE(MinDateFiller.INSTANCE),
        MAX_DATE(MaxDateFiller.INSTANCE),
        DEFAULT_DATE(DefaultDateFiller.INSTANCE),
        SLIDER_LABEL(SliderLabelFiller.INSTANCE);

        public final Function3<Object, Answer, String, Unit> filler;

        @SuppressWarnings("unchecked")
        FillerType(Function3<Object, ? super Answer, ? super String, Unit> filler) {
            // The unchecked cast holds because each filler accepts any Object target with an
            // Answer and a String.
            this.filler = (Function3<Object, Answer, String, Unit>) filler;
        }
    }
}
