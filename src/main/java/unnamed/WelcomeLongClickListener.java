/*
 * One long-click listener class serving two welcome fragments, with variant, fixed by the
 * constructor used, selecting the behavior. Both branches forward the long press to the fragment's
 * welcome view model and consume the event by returning true. Only the BaseWelcomeLobbyFragment
 * branch also logs a SKIP_BACKDOOR_CLICKED analytics event tagged with that class's name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import io.healthy.dip.welcome.BaseWelcomeLobbyFragment;
import io.healthy.dip.welcome.WelcomeLobbyFragment;

public final class WelcomeLongClickListener implements View.OnLongClickListener {
    // 0 for a BaseWelcomeLobbyFragment, 1 for a WelcomeLobbyFragment.
    public final int variant;
    public final Object fragment;

    @Override
    public final boolean onLongClick(View view) {
        // Any variant other than 0 takes the default branch, which casts fragment to
        // WelcomeLobbyFragment.
        switch (variant) {
            case 0:
                {
                    BaseWelcomeLobbyFragment baseWelcomeLobbyFragment = (BaseWelcomeLobbyFragment) this.fragment;
                    BaseWelcomeLobbyFragment.Companion companion = BaseWelcomeLobbyFragment.Companion;
                    Intrinsics.checkNotNullParameter(baseWelcomeLobbyFragment, "this$0");
                    // Logging comes before the view model call, so the event is recorded even if
                    // that call throws.
                    baseWelcomeLobbyFragment.getAnalytics().logEvent(false, AnalyticsEvent.SKIP_BACKDOOR_CLICKED, BaseWelcomeLobbyFragment.class.getName());
                    baseWelcomeLobbyFragment.getWelcomeViewModel().onBackdoorLongClick();
                    return true;
                }
            default:
                {
                    // The WelcomeLobbyFragment is held through its BaseWelcomeLobbyFragment
                    // supertype, which is enough for getWelcomeViewModel.
                    BaseWelcomeLobbyFragment welcomeLobbyFragment = (WelcomeLobbyFragment) this.fragment;
                    int stateFlags = WelcomeLobbyFragment.stateFlags;
                    Intrinsics.checkNotNullParameter(welcomeLobbyFragment, "this$0");
                    welcomeLobbyFragment.getWelcomeViewModel().onBackdoorLongClick();
                    return true;
                }
        }
    }

    /**
     * Each constructor sets variant to match its fragment type, so the cast in onLongClick always
     * matches the stored object.
     */
    public WelcomeLongClickListener(BaseWelcomeLobbyFragment baseWelcomeLobbyFragment) {
        this.variant = 0;
        this.fragment = baseWelcomeLobbyFragment;
    }

    public WelcomeLongClickListener(WelcomeLobbyFragment welcomeLobbyFragment) {
        this.variant = 1;
        this.fragment = welcomeLobbyFragment;
    }
}
