/*
 * Callback that opens the terms of service. It reads a screen title from resources and logs a
 * terms-clicked analytics event tagged "From Menu Bar". It then builds the terms URL with the
 * default locale appended and asks the lobby view model to open it under that title.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

import android.view.View;

import io.healthy.dip.lobby_container.BaseLobbyContainerFragment;
import io.healthy.urine.model.State;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TermsOfServiceAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseLobbyContainerFragment $fragment;
    public final View $view;

    public TermsOfServiceAction(BaseLobbyContainerFragment baseLobbyContainerFragment, View view) {
        super(0);
        this.$fragment = baseLobbyContainerFragment;
        this.$view = view;
    }

    @Override
    public Unit invoke() {
        LobbyContainerViewModel lobbyContainerVM = this.$fragment.getLobbyContainerVM();
        // This string becomes the title of the opened page.
        String string = this.$view.getResources().getString(2131886956);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.screen_title_terms)");
        Intrinsics.checkNotNullParameter(string, "title");
        List<Timber.Tree> trees = Timber.forest();
        lobbyContainerVM.analytics.logEvent(false, AnalyticsEvent.TERMS_CLICKED, "From Menu Bar");
        // Appends "&locale=" and the default Locale's toString to the client state's termsUrl. For
        // example, "t?v=1" with locale en_US becomes "t?v=1&locale=en_US". The state holder's
        // value is cast to State to reach termsUrl.
        String format = String.format("%s&locale=%s", Arrays.copyOf(new Object[]{((State) lobbyContainerVM.stateHolder.value).clientState.termsUrl, Locale.getDefault().toString()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        // Opens the built URL with the resource title.
        lobbyContainerVM.openUrl(format, string);
        return Unit.INSTANCE;
    }
}
