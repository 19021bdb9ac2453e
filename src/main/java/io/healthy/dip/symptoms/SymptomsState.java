/*
 * Mutable holder for the symptoms screen's state. The mode defaults to questionnaire, while the
 * error, chat session, questionnaire content and first step stay null until some code sets them.
 */
package io.healthy.dip.symptoms;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ChatSession;
import unnamed.QuestionnaireContent;
import unnamed.QuestionnaireState;

public final class SymptomsState {
    public enum Error {
        NO_NETWORK,
        SERVER_WARNING,
        SERVER_CANCEL,
        FATAL
    }

    public enum Mode {
        QUESTIONNAIRE,
        CHAT
    }

    @NotNull
    public Mode mode = Mode.QUESTIONNAIRE;

    @Nullable
    public Error errorState;

    @Nullable
    public ChatSession chat;

    @Nullable
    public QuestionnaireContent chatState;

    @Nullable
    public QuestionnaireState firstStep;
}
