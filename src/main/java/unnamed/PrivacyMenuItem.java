package unnamed;

import android.view.View;

import io.healthy.dip.lobby_container.BaseLobbyContainerFragment;
import io.healthy.urine.model.State;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PrivacyMenuItem extends t61 implements im0 {
    public final BaseLobbyContainerFragment fragment;
    public final View view;

    public PrivacyMenuItem(BaseLobbyContainerFragment baseLobbyContainerFragment, View view) {
        super(0);
        this.fragment = baseLobbyContainerFragment;
        this.view = view;
    }

    @Override
    public Object d() {
        LobbyContainerVM vm = this.fragment.getLobbyContainerVM();
        // This title is shown with the opened page.
        String string = this.view.getResources().getString(2131886954);
        p40.g(string, "resources.getString(R.string.screen_title_privacy)");
        p40.h(string, "title");
        List<up2.c> loggers = up2.a;
        // The click is tracked as coming from the menu bar before the URL opens.
        vm.analytics.track(false, AnalyticsEvent.PRIVACY_CLICKED, "From Menu Bar");
        // The locale is joined with '&', so the privacy URL must already carry a query. For
        // example, '...?a=1' becomes '...?a=1&locale=en_US'.
        String format = String.format("%s&locale=%s", Arrays.copyOf(new Object[]{((State) vm.stateStore.value).clientState.privacyUrl, Locale.getDefault().toString()}, 2));
        p40.g(format, "java.lang.String.format(format, *args)");
        vm.openUrl(format, string);
        return ax2.a;
    }
}
