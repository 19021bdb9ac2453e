/*
 * Mutable record of one exam's analysis outcome: a ChatSession input, an error that stays null
 * until set, a consent status and display text.
 */
package io.healthy.dip.analysis;

import unnamed.ChatSession;

public final class ExamAnalysis {
    public ChatSession input;
    public AnalysisError error;
    public ConsentStatus consent;
    /**
     * Label and message start as empty strings rather than null, so readers can use them before
     * any outcome is set.
     */
    public String label = "";
    public String message = "";

    public enum ConsentStatus {
        CONSENT,
        CONSENT_WARNING
    }

    public enum AnalysisError {
        BOUNDARY_COLOR,
        BOUNDARY_NORMALIZER,
        BOUNDARY_STICK,
        BOUNDARY_SHADOW,
        BOUNDARY_FOCUS,
        BOUNDARY_REFLECTION,
        BOUNDARY_GENERAL,
        SENDING_NETWORK,
        SENDING_INFO,
        SENDING_SUPPORT,
        INVALID_ID_NUMBER,
        RESULTS_DRY_STICK,
        RESULTS_FLOW_MISMATCH,
        RESULTS_GENERAL_ERROR,
        EXAM_CORRUPTED,
        NEXT_FLOW_FATAL_ERROR,
        GET_QUESTIONS_FATAL_ERROR,
        STORE_LOCATOR_CUSTOM_URL_FATAL_ERROR
    }
}
