/*
 * A no-argument callback that opens the privacy page from the menu. It logs an analytics event,
 * appends the default locale to the privacy URL from the current client state, and asks the lobby
 * container view model to open the result under a title read from the view's resources.
 */
package unnamed;

import android.view.View;

import io.healthy.dip.lobby_container.BaseLobbyContainerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import io.healthy.urine.model.State;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PrivacyMenuItem extends Lambda<Unit> implements Function0<Unit> {
    public final BaseLobbyContainerFragment fragment;
    public final View view;

    public PrivacyMenuItem(BaseLobbyContainerFragment baseLobbyContainerFragment, View view) {
        super(0);
        this.fragment = baseLobbyContainerFragment;
        this.view = view;
    }

    @Override
    public Unit invoke() {
        LobbyContainerViewModel vm = this.fragment.getLobbyContainerVM();
        String string = this.view.getResources().getString(2131886954);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.screen_title_privacy)");
        Intrinsics.checkNotNullParameter(string, "title");
        List<Timber.Tree> loggers = Timber.forest();
        vm.analytics.logEvent(false, AnalyticsEvent.PRIVACY_CLICKED, "From Menu Bar");
        // The URL is followed by "&locale=" and the locale's string form, so a default locale of
        // en_US appends "&locale=en_US". The leading "&" joins a query that privacyUrl already
        // carries.
        String format = String.format("%s&locale=%s", Arrays.copyOf(new Object[]{((State) vm.stateHolder.value).clientState.privacyUrl, Locale.getDefault().toString()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        vm.openUrl(format, string);
        return Unit.INSTANCE;
    }
}
