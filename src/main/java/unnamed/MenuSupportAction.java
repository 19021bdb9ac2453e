package unnamed;

import io.healthy.dip.lobby_container.BaseLobbyContainerFragment;

import java.util.List;

/**
 * Invoked as a no-argument callback; always returns Unit.
 */
public final class MenuSupportAction extends Lambda implements Function0 {
    public final BaseLobbyContainerFragment fragment;

    public MenuSupportAction(BaseLobbyContainerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        LobbyContainerViewModel viewModel = this.fragment.getLobbyContainerVM();
        List<Logger.Tree> trees = Logger.trees;
        // The event is logged before the listener call, and is logged even when no listener is
        // set.
        viewModel.analytics.logEvent(false, AnalyticsEvent.SUPPORT_CLICKED, "From Menu Bar");
        LobbyContainerViewModel.Listener listener = viewModel.listener;
        if (listener != null) {
            listener.onSupportClicked();
        }
        return Unit.INSTANCE;
    }
}
