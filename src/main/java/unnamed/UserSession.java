package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

/** The analytics a chat session reports to; the default reports nowhere. */
public interface UserSession {
    default MixpanelAPI getMixpanel() {
        return null;
    }
}
