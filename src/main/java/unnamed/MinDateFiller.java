/*
 * Writes a date answer into a date question's minimum date; it is the filler behind MIN_DATE in
 * TakeValuesFrom. All three arguments must be non-null or checkNotNullParameter throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MinDateFiller extends Lambda implements Function3 {
    public static final MinDateFiller INSTANCE = new MinDateFiller();

    @Override
    public Object invoke(Object target, Object answerArg, Object keyArg) {
        Answer answer = (Answer) answerArg;
        String key = (String) keyArg;
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(key, "$noName_2");
        DateQuestion question;
        // A target that is not a DateQuestion is left unchanged and the call still returns Unit.
        if (target instanceof DateQuestion) {
            question = (DateQuestion) target;
        } else {
            question = null;
        }
        if (question != null) {
            // The answer is cast without a check, so an answer that is not a DateAnswer throws
            // ClassCastException.
            question.minDate = ((DateAnswer) answer).date;
        }
        return Unit.INSTANCE;
    }

    public MinDateFiller() {
        super(3);
    }
}
