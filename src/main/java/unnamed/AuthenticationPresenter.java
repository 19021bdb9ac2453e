/*
 * Turns named chat triggers into authentication screen state. onTrigger records which verification
 * step was started, or that the lobby should open, and every trigger, matched or not, ends in
 * updateState. updateState rebuilds a fresh ScreenState from those two recorded fields and
 * notifies the attached view, if there is one. The presenter's own fields hold the state; each
 * ScreenState is a snapshot that the next update replaces.
 */
package unnamed;

import io.healthy.dip.authentication.AuthStep;

public final class AuthenticationPresenter implements ChatSession.EventListener {
    public final AnalyticsTracker analytics;
    public AuthStep authenticationMethod;
    public boolean continueToLobby;
    public final AppModel model;
    public final ChatHistory router;
    public final ChatSession chatSession;
    public ScreenState state;
    /**
     * Nullable; while it is null, updateState still rebuilds state but notifies no one.
     */
    public AuthCallbacks view;

    public AuthenticationPresenter(AppModel model, AnalyticsTracker analytics, AppUtils appUtils, ChatHistory router, ChatSession chatSession) {
        this.model = model;
        this.analytics = analytics;
        this.router = router;
        this.chatSession = null;
        this.state = new ScreenState<>();
        // Runs before any view can be attached, so it only seeds state from the default null step
        // and false flag.
        updateState();
    }

    @Override
    public void onTrigger(String triggerName, Object payload) {
        // Switches on hashCode and then confirms with equals, because distinct strings can share a
        // hash; a null triggerName throws here.
        switch (triggerName.hashCode()) {
            case -1100262188:
                if (!triggerName.equals("AUTHENTICATION_START_INVITE_CODE_VERIFICATION_TRIGGER")) {
                    break;
                } else {
                    this.authenticationMethod = AuthStep.INVITE_CODE;
                    break;
                }
            case -236303159:
                if (!triggerName.equals("AUTHENTICATION_START_PHONE_VERIFICATION_TRIGGER")) {
                    break;
                } else {
                    this.authenticationMethod = AuthStep.PHONE_VALIDATION;
                    break;
                }
            case -189398820:
                if (!triggerName.equals("AUTHENTICATION_CONTINUE_TO_LOBBY_TRIGGER")) {
                    break;
                } else {
                    // Nothing in this class sets it back to false.
                    this.continueToLobby = true;
                    break;
                }
        }
        // Unknown trigger names also reach this call and republish unchanged state.
        updateState();
    }

    @Override
    public void onReport() {
        ModelKt.reportSoundState(this.model, this.analytics);
    }

    public final void updateState() {
        ScreenState newState = new ScreenState<>();
        this.state = newState;
        newState.continueToLobby = this.continueToLobby;
        newState.authenticationMethod = this.authenticationMethod;
        newState.extra = null;
        // Read once into a local so the null check and the call use the same reference.
        AuthCallbacks view = this.view;
        if (view != null) {
            view.updateAuthScreen();
        }
    }
}
