/*
 * Steps a user through a questionnaire one question at a time, showing each question through a
 * QuestionnaireNavigator. advance and back move through QuestionnaireContent and call
 * dispatchQuestion, which picks the navigator method by question type. It hands that method a
 * callback that sends the answer to handleAnswer, which either stores the answer and advances or
 * first opens a Form elaboration. currentKey names the question being timed: updateKey sends a
 * timeEvent for it and logCurrentKey sends a track with the same event name. Every question switch
 * therefore tracks the old key before timing the new one.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Controller that steps through the questions of a questionnaire.
 */
public final class QuestionnaireController {
    public final AnalyticsTracker analytics;
    /**
     * Bound to the Looper of the thread that constructs the controller, so that thread must have
     * one; it posts the delayed display when advancing.
     */
    public final Handler handler;

    /**
     * Key currently being timed, possibly with " as elaborating" appended; null when no question
     * is timed, e.g. after the last step.
     */
    public String currentKey;

    public QuestionnaireController(AnalyticsTracker analytics) {
        this.analytics = analytics;
        handler = new Handler();
    }

    /**
     * Both are set from outside, and each method that reads them checks for null first, skipping
     * UI or progress work.
     */
    public QuestionnaireNavigator navigator;
    public QuestionnaireContent questionnaire;

    public final void setNavigator(QuestionnaireNavigator navigator) {
        this.navigator = navigator;
        // Detaching tracks the current key without clearing currentKey, while attaching sends a
        // new timeEvent for that same key.
        if (navigator == null) {
            logCurrentKey();
        } else {
            String key = currentKey;
            if (key != null) {
                ((MixpanelTracker) analytics.delegate).timeEvent("Time of questions key " + key);
            }
        }
    }

    public final void updateKey(String key, boolean elaborating) {
        // E.g. key "age" with elaborating true becomes "age as elaborating", so an elaboration is
        // timed under its own event name.
        String keyName = Intrinsics.stringPlus(key, elaborating ? " as elaborating" : "");
        ((MixpanelTracker) analytics.delegate).timeEvent("Time of questions key " + keyName);
        currentKey = keyName;
    }

    public final void advance() {
        // At the last step, or with no questionnaire, the final key is tracked and cleared instead
        // of moving on.
        if (questionnaire == null || questionnaire.currentStep().isLast) {
            logCurrentKey();
            currentKey = null;
            return;
        }

        QuestionnaireContent questionnaire = this.questionnaire;
        if (questionnaire != null) {
            // next() moves the questionnaire forward, and the new step is shown with its stored
            // answer through the delayed path of dispatchQuestion.
            QuestionnaireContent.Step next = questionnaire.next();
            if (next != null) {
                dispatchQuestion(next.getQuestion(), next.answer, true);
            }
        }
    }

    /**
     * Returns null when no key is set and Unit after tracking; currentKey is left in place for the
     * caller to replace or clear.
     */
    public final Unit logCurrentKey() {
        String key = currentKey;
        if (key == null) {
            return null;
        }
        ((MixpanelTracker) analytics.delegate).mixpanel.track("Time of questions key " + key);
        return Unit.INSTANCE;
    }

    public final void dispatchQuestion(final Question question, Answer answer, boolean doAdvance) {
        Dismissable dismissable = null;
        // Each branch casts the answer to the type matching the question, so a mismatched answer
        // throws ClassCastException; each callback passes the chosen answer to handleAnswer.
        if (question instanceof SingleSelectQuestion) {
            QuestionnaireNavigator navigator = this.navigator;
            if (navigator != null) {
                dismissable = navigator.showSingleSelect((SingleSelectQuestion)question, (SingleSelectOption)answer, new Function1<Answer, Unit>() {
                    @Override
                    public Unit invoke(Answer it) {
                        handleAnswer(QuestionnaireController.this, question, it);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else if (question instanceof MultiSelectQuestion) {
            QuestionnaireNavigator navigator = this.navigator;
            if (navigator != null) {
                dismissable = navigator.showMultiSelect((MultiSelectQuestion)question, (MultiSelectAnswer)answer, new Function1<Answer, Unit>() {
                    @Override
                    public Unit invoke(Answer it) {
                        Intrinsics.checkNotNullParameter(it, "answer");
                        handleAnswer(QuestionnaireController.this, question, it);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else if (question instanceof BooleanQuestion) {
            QuestionnaireNavigator navigator = this.navigator;
            if (navigator != null) {
                dismissable = navigator.processBoolean((BooleanQuestion)question, (BooleanAnswer)answer, new Function1<Answer, Unit>() {
                    @Override
                    public Unit invoke(Answer it) {
                        Intrinsics.checkNotNullParameter(it, "answer");
                        handleAnswer(QuestionnaireController.this, question, it);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else if (question instanceof Form) {
            QuestionnaireNavigator navigator = this.navigator;
            if (navigator != null) {
                dismissable = navigator.showForm((Form)question, (MatrixAnswer)answer, new Function1<Answer, Unit>() {
                    @Override
                    public Unit invoke(Answer it) {
                        Intrinsics.checkNotNullParameter(it, "answer");
                        handleAnswer(QuestionnaireController.this, question, it);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            // Any other question type throws here, even when no navigator is attached.
            if (!(question instanceof DateQuestion)) {
                throw new IllegalStateException("unsupported".toString());
            }

            QuestionnaireNavigator navigator = this.navigator;
            if (navigator != null) {
                dismissable = navigator.processTextInput((DateQuestion)question, (DateAnswer)answer, new Function1<Answer, Unit>() {
                    @Override
                    public Unit invoke(Answer it) {
                        Intrinsics.checkNotNullParameter(it, "answer");
                        handleAnswer(QuestionnaireController.this, question, it);
                        return Unit.INSTANCE;
                    }
                });
            }
        }

        // A null result means no navigator was attached, and then nothing is tracked or shown.
        if (dismissable == null) {
            return;
        }
        // The previous key is tracked first; when advancing, the rest is left to a
        // ShowQuestionTask posted 100 ms later with the question and the navigator's result.
        logCurrentKey();
        if (doAdvance) {
            handler.postDelayed(new ShowQuestionTask(this, question, dismissable), 100L);
        } else {
            updateKey(question.getKey(), false);
            QuestionnaireNavigator navigator = this.navigator;
            if (navigator != null) {
                navigator.showView((View)dismissable);
            }
            updateProgress();
        }
    }

    /**
     * Only boolean and single-select questions with matching answer types can have an elaboration.
     * The option is looked up by the answer's optionKey, and null is returned when it is absent or
     * has no elaborating question.
     */
    public final ElaboratingQuestion findElaboration(Question question, Answer answer) {
        ElaboratingQuestion elaboration = null;
        if (question instanceof BooleanQuestion && answer instanceof BooleanAnswer) {
            OptionItem option = ((BooleanQuestion)question).options.get(((BooleanAnswer)answer).optionKey);
            if (option != null) {
                elaboration = option.elaboratingQuestion;
            }
        } else if (question instanceof SingleSelectQuestion && answer instanceof SingleSelectOption) {
            OptionItem option = ((SingleSelectQuestion)question).options.get(((SingleSelectOption)answer).optionKey);
            if (option != null) {
                elaboration = option.elaboratingQuestion;
            }
        }
        return elaboration;
    }

    /**
     * Static entry point shared by all the navigator callbacks built in dispatchQuestion.
     */
    public static void handleAnswer(final QuestionnaireController controller, final Question question, Answer answer) {
        ElaboratingQuestion elaboration = controller.findElaboration(question, answer);
        // Without an elaboration, the answer is saved to the questionnaire and the flow advances.
        if (elaboration == null) {
            QuestionnaireContent content = controller.questionnaire;
            if (content != null) {
                content.setAnswer(answer);
            }
            controller.advance();
        } else {
            // The lookup is repeated with the same inputs that gave a non-null result above, so
            // checkNotNull holds.
            elaboration = controller.findElaboration(question, answer);
            Intrinsics.checkNotNull(elaboration);
            Question elaborationQuestion = elaboration.question;

            // Only Form elaborations are supported; anything else throws before the timing
            // changes.
            if (!(elaborationQuestion instanceof Form)) {
                throw new IllegalStateException("unsupported elaborating type".toString());
            }

            // Timing switches from the parent question's key to the elaboration's suffixed key.
            controller.logCurrentKey();
            controller.updateKey(elaborationQuestion.getKey(), true);

            Answer previousElaboration = null;
            // Any earlier elaboration answer is taken from the parent answer and passed to
            // elaborate; this branch does not save the parent answer, and completion goes to
            // ElaborationCallback.
            if (answer instanceof BooleanAnswer) {
                previousElaboration = ((BooleanAnswer)answer).elaboration;
            } else {
                if (!(answer instanceof SingleSelectOption)) {
                    throw new IllegalStateException("Only BooleanAnswer and SingleSelectAnswer supports ElaboratingAnswer".toString());
                }
                previousElaboration = ((SingleSelectOption)answer).parent;
            }

            QuestionnaireNavigator navigator = controller.navigator;
            if (navigator != null) {
                navigator.elaborate((Form)elaborationQuestion, (MatrixAnswer)previousElaboration, new ElaborationCallback(answer, controller));
            }
        }
    }

    /**
     * Sends the one-based step number to the navigator, e.g. step index 0 shows 1; it returns null
     * when there is no questionnaire, step or navigator, and Unit otherwise.
     */
    public final Unit updateProgress() {
        QuestionnaireContent questionnaire = this.questionnaire;
        Unit unit = null;

        if (questionnaire != null) {
            QuestionnaireContent.Step step = questionnaire.currentStep();
            if (step == null) {
                return null;
            }
            int index = step.index;
            QuestionnaireNavigator navigator = this.navigator;
            if (navigator != null) {
                navigator.setProgress2(index + 1);
                unit = Unit.INSTANCE;
            }
        }
        return unit;
    }

    /**
     * Returns true after stepping back and showing the previous question immediately; at the first
     * step, or with no questionnaire, it logs a close click and returns false.
     */
    public final boolean back() {
        QuestionnaireContent questionnaire = this.questionnaire;
        if (questionnaire != null && !questionnaire.currentStep().isFirst) {
            analytics.logEvent(false, AnalyticsEvent.QUESTIONNAIRE_PREVIOUS_CLICK);
            QuestionnaireContent questionnaire2 = this.questionnaire;
            Intrinsics.checkNotNull(questionnaire2);
            QuestionnaireContent.Step stepContent = questionnaire2.back();
            dispatchQuestion(stepContent.getQuestion(), stepContent.answer, false);
            return true;
        }
        analytics.logEvent(false, AnalyticsEvent.QUESTIONNAIRE_CLOSE_CLICK);
        return false;
    }

    /**
     * Implemented by the UI. Each show or process method's result is stored as a Dismissable, and
     * on the back path it must also be a View because dispatchQuestion casts it.
     */
    public interface QuestionnaireNavigator {
        QuestionnaireDialog showForm(Form form, MatrixAnswer answer, Function1<? super Answer, Unit> callback);

        OptionsDialog processBoolean(BooleanQuestion question, BooleanAnswer answer, Function1<? super Answer, Unit> callback);

        DatePickerView processTextInput(DateQuestion question, DateAnswer answer, Function1<? super Answer, Unit> callback);

        void elaborate(Form form, MatrixAnswer answer, Function1<? super Answer, Unit> callback);

        void showView(View view);

        void hideView(View view);

        SelectablesDialog showMultiSelect(MultiSelectQuestion question, MultiSelectAnswer answer, Function1<? super Answer, Unit> callback);

        MultiSelectView showSingleSelect(SingleSelectQuestion question, SingleSelectOption answer, Function1<? super Answer, Unit> callback);

        /**
         * Receives the one-based position computed in updateProgress.
         */
        void setProgress2(int step);
    }
}
