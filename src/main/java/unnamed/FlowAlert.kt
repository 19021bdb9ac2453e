package unnamed

/** The last alert the welcome view model raised, read back when the user acts on it. */
enum class FlowAlert {
    EXAM_FAILED,
    UPDATE_REQUIRED,
    SESSION_EXPIRED
}
