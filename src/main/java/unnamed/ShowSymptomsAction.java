package unnamed;

import io.healthy.dip.symptoms.SymptomsActivity;

public final class ShowSymptomsAction extends Lambda implements Function0 {
    public final SymptomsActivity activity;

    public ShowSymptomsAction(SymptomsActivity symptomsActivity) {
        super(0);
        this.activity = symptomsActivity;
    }

    /**
     * Starts chat support from the stored activity with the flag true. Unit is returned because
     * Function0 must produce a value.
     */
    @Override
    public final Object invoke() {
        ChatSupportNavigation.startChatSupport(this.activity, true);
        return Unit.INSTANCE;
    }
}
