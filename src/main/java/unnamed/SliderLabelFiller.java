/*
 * Sets a sub-question's label from a multi-select answer: the key picks one selection, and that
 * selection's elaboration supplies the text. A string elaboration gives its text; a matrix
 * elaboration gives each cell's text in turn. It is the filler behind SLIDER_LABEL in
 * TakeValuesFrom.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SliderLabelFiller extends Lambda implements Function3 {
    public static final SliderLabelFiller INSTANCE = new SliderLabelFiller();

    @Override
    public Object invoke(Object target, Object answerArg, Object keyArg) {
        Answer answer = (Answer) answerArg;
        String key = (String) keyArg;
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(key, "key");
        // The answer is cast without a check, so anything but a MultiSelectAnswer throws
        // ClassCastException; a key with no selection gives null.
        MultiSelectAnswer.Selection selection = ((MultiSelectAnswer) answer).selections.get(key);
        MultiQuestion.SubQuestion subQuestion = null;
        Answer selected;
        // A missing selection, or one with no elaboration, matches neither branch below and the
        // target is left unchanged.
        if (selection == null) {
            selected = null;
        } else {
            selected = selection.elaboration;
        }
        // Being a StringAnswer here implies selection is non-null, so reading its elaboration
        // again cannot fail.
        if (selected instanceof StringAnswer) {
            Answer selectedAnswer = selection.elaboration;
            StringAnswer stringAnswer;
            if (selectedAnswer instanceof StringAnswer) {
                stringAnswer = (StringAnswer) selectedAnswer;
            } else {
                stringAnswer = null;
            }
            if (stringAnswer != null) {
                String value = stringAnswer.text;
                // A null text leaves the existing label in place.
                if (value != null) {
                    // Targets that are not sub-questions are ignored in both branches.
                    if (target instanceof MultiQuestion.SubQuestion) {
                        subQuestion = (MultiQuestion.SubQuestion) target;
                    }
                    if (subQuestion != null) {
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        subQuestion.label = value;
                    }
                }
            }
        } else if (selected instanceof MatrixAnswer) {
            Answer selectedAnswer = selection.elaboration;
            MatrixAnswer matrixAnswer;
            if (selectedAnswer instanceof MatrixAnswer) {
                matrixAnswer = (MatrixAnswer) selectedAnswer;
            } else {
                matrixAnswer = null;
            }
            if (matrixAnswer != null) {
                // Each cell overwrites the label in the map's iteration order, so the last cell
                // wins: cells "low" then "high" leave "high"; an empty map leaves the label
                // unchanged.
                Iterable cells = matrixAnswer.cells.values();
                int index = 0;
                for (Object item : cells) {
                    int nextIndex = index + 1;
                    // The index goes negative only after wrapping past Integer.MAX_VALUE, which
                    // throws.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MatrixAnswer.MatrixCell cell = (MatrixAnswer.MatrixCell) item;
                    MultiQuestion.SubQuestion cellTarget;
                    if (target instanceof MultiQuestion.SubQuestion) {
                        cellTarget = (MultiQuestion.SubQuestion) target;
                    } else {
                        cellTarget = null;
                    }
                    if (cellTarget != null) {
                        String cellValue = cell.text;
                        // Unlike the string branch, a null cell text throws here instead of being
                        // skipped.
                        Intrinsics.checkNotNullParameter(cellValue, "<set-?>");
                        cellTarget.label = cellValue;
                    }
                    index = nextIndex;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public SliderLabelFiller() {
        super(3);
    }
}
