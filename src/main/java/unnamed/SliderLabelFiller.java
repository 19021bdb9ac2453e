package unnamed;

/**
 * The answer must be a MultiSelectAnswer, and the key picks one selection from it. A label is
 * written only when the target is a MultiQuestion.SubQuestion.
 */
public final class SliderLabelFiller extends Lambda implements Function3 {
    public static final SliderLabelFiller INSTANCE = new SliderLabelFiller();

    @Override
    public Object invoke(Object target, Object answerArg, Object keyArg) {
        Answer answer = (Answer) answerArg;
        String key = (String) keyArg;
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(key, "key");
        MultiSelectAnswer.Selection selection = ((MultiSelectAnswer) answer).selections.get(key);
        MultiQuestion.SubQuestion subQuestion = null;
        Answer selected;
        // If the key has no selection, nothing is changed.
        if (selection == null) {
            selected = null;
        } else {
            selected = selection.answer;
        }
        if (selected instanceof StringAnswer) {
            Answer selectedAnswer = selection.answer;
            StringAnswer stringAnswer;
            if (selectedAnswer instanceof StringAnswer) {
                stringAnswer = (StringAnswer) selectedAnswer;
            } else {
                stringAnswer = null;
            }
            // A StringAnswer with a null value leaves the target unchanged.
            if (stringAnswer != null) {
                String value = stringAnswer.value;
                if (value != null) {
                    if (target instanceof MultiQuestion.SubQuestion) {
                        subQuestion = (MultiQuestion.SubQuestion) target;
                    }
                    if (subQuestion != null) {
                        Intrinsics.checkNotNullParameter(value, "<set-?>");
                        subQuestion.value = value;
                    }
                }
            }
        } else if (selected instanceof MatrixAnswer) {
            Answer selectedAnswer = selection.answer;
            MatrixAnswer matrixAnswer;
            if (selectedAnswer instanceof MatrixAnswer) {
                matrixAnswer = (MatrixAnswer) selectedAnswer;
            } else {
                matrixAnswer = null;
            }
            if (matrixAnswer != null) {
                // Every cell writes to the same target in iteration order, so the last cell's
                // value is the one kept. Zero cells leave the target unchanged.
                Iterable cells = matrixAnswer.cells.values();
                int index = 0;
                for (Object item : cells) {
                    int nextIndex = index + 1;
                    // The index only counts cells. It goes negative after int overflow, and then
                    // this throws.
                    if (index < 0) {
                        ViewExtensions.throwIndexOverflow();
                        throw null;
                    }
                    MatrixAnswer.Cell cell = (MatrixAnswer.Cell) item;
                    MultiQuestion.SubQuestion cellTarget;
                    if (target instanceof MultiQuestion.SubQuestion) {
                        cellTarget = (MultiQuestion.SubQuestion) target;
                    } else {
                        cellTarget = null;
                    }
                    if (cellTarget != null) {
                        String cellValue = cell.value;
                        Intrinsics.checkNotNullParameter(cellValue, "<set-?>");
                        cellTarget.value = cellValue;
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
