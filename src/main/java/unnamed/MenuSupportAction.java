/*
 * Zero-argument callback for the menu's support entry. It records a support-click analytics event
 * tagged as coming from the menu bar, then asks the lobby host, if one is set, to open a chat.
 */
package unnamed;

import io.healthy.dip.lobby_container.BaseLobbyContainerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

import java.util.List;

public final class MenuSupportAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseLobbyContainerFragment fragment;

    public MenuSupportAction(BaseLobbyContainerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // The view model is fetched from the fragment on each invocation rather than cached.
        LobbyContainerViewModel viewModel = this.fragment.getLobbyContainerVM();
        List<Timber.Tree> trees = Timber.forest();
        // The event is logged before the host call, and is logged even when no host is set.
        viewModel.analytics.logEvent(false, AnalyticsEvent.SUPPORT_CLICKED, "From Menu Bar");
        DrawerMenu.LobbyHost host = viewModel.host;
        if (host != null) {
            host.onStartChat();
        }
        return Unit.INSTANCE;
    }
}
