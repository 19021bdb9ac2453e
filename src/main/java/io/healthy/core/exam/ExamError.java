package io.healthy.core.exam;

/**
 * Reasons an exam can fail. The flag is set for network, server and result errors
 * and unset for boundary conditions reported by the algorithm.
 */
public enum ExamError {
    NETWORK(true),
    SERVER(true),
    COLOR_BOARD_USAGE(true),
    COLOR_BOARD_EXPIRED(true),
    COLOR_BOARD_INVALID(true),
    RESULTS_DRY_STICK(true),
    RESULTS_FAILED(true),
    BOUNDARY_COLOR(false),
    BOUNDARY_NORMALIZER(false),
    BOUNDARY_LIGHTING_CONDITION(false),
    BOUNDARY_STICK(false),
    BOUNDARY_SHADOW(false),
    BOUNDARY_FOCUS(false),
    BOUNDARY_REFLECTION(false),
    BOUNDARY_OTHER(false),
    RESULTS_FLOW_MISMATCH(true);

    /**
     * True for network, server and result errors, and false for every BOUNDARY_ value.
     */
    public final boolean retryable;

    ExamError(boolean retryable) {
        this.retryable = retryable;
    }

    /**
     * Maps a boundary error reported by the algorithm; unknown reasons give {@link #BOUNDARY_OTHER}.
     */
    public static ExamError fromReason(String reason) {
        // The reason must be non-null, because switching on a null String throws.
        switch (reason) {
            // Several algorithm reasons map to one error.
            case "missingOrBadStick":
            case "cannotExtractStick":
            case "cannotValidateStick":
                return ExamError.BOUNDARY_STICK;
            case "colorBoundaryThreshold":
                return ExamError.BOUNDARY_COLOR;
            case "colorBoundaryNormalizer":
                return ExamError.BOUNDARY_NORMALIZER;
            case "colorBoundaryCondition":
                return ExamError.BOUNDARY_LIGHTING_CONDITION;
            case "stickShadow":
            case "shadowBoundaryCondition":
                return ExamError.BOUNDARY_SHADOW;
            case "stickReflections":
                return ExamError.BOUNDARY_REFLECTION;
            case "focusError":
                return ExamError.BOUNDARY_FOCUS;
            // Matching is exact and case-sensitive, so any other spelling gives BOUNDARY_OTHER.
            default:
                return ExamError.BOUNDARY_OTHER;
        }
    }
}
