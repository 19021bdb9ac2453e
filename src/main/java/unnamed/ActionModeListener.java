package unnamed;

/**
 * Receives callbacks when support action modes are started and finished.
 */
public interface ActionModeListener {
    /**
     * Called when an action mode has been started.
     *
     * @param mode The mode that has just been started
     */
    void onSupportActionModeStarted(n1 mode);

    /**
     * Called when an action mode has finished.
     *
     * @param mode The action mode that just finished.
     */
    void onSupportActionModeFinished(n1 mode);

    /**
     * Called when an action mode is about to be started for the given callback.
     *
     * @param callback Callback that will manage the action mode
     * @return The action mode to use.
     */
    n1 onWindowStartingSupportActionMode(n1.a callback);
}
