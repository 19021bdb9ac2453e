package io.healthy.dip.symptoms;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ChatSession;
import unnamed.QuestionnaireContent;
import unnamed.QuestionnaireState;

public final class SymptomsState {
    public enum SubmitError {
        NO_NETWORK,
        UPLOAD_PROBLEMS,
        UPLOAD_SUPPORT,
        FATAL_SERVER_ERROR
    }

    public enum ScreenMode {
        QUESTIONS,
        CHAT
    }

    /**
     * Starts in QUESTIONS; every other field starts null and must be null-checked before use.
     */
    @NotNull
    public ScreenMode mode = ScreenMode.QUESTIONS;

    @Nullable
    public SubmitError errorState;

    @Nullable
    public ChatSession uploadState;

    @Nullable
    public QuestionnaireState chatState;

    @Nullable
    public QuestionnaireContent firstStep;
}
