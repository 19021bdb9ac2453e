package unnamed;

import io.healthy.dip.R;
import io.healthy.dip.widgets.CustomFontsTextView;
import io.healthy.urine.model.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class ConsentFormClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PhoneVerificationFragment fragment;
    public final CustomFontsTextView textView;

    public ConsentFormClickAction(PhoneVerificationFragment phoneVerificationFragment, CustomFontsTextView customFontsTextView) {
        super(0);
        this.fragment = phoneVerificationFragment;
        this.textView = customFontsTextView;
    }

    @Override
    public Unit invoke() {
        // Logs the link click with the consent URL, then opens the consent form screen under its
        // localized title. When metadata is null the event is still logged but no screen opens.
        // The state value must be a State, or the cast throws.
        PhoneVerificationViewModel phoneVM = this.fragment.getPhoneVM();
        String string = this.textView.getResources().getString(R.string.screen_title_consent_form);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.screen_title_consent_form)");
        Intrinsics.checkNotNullParameter(string, "title");
        List<Timber.Tree> trees = Timber.forest();
        phoneVM.analytics.logEvent(false, AnalyticsEvent.PHONE_VERIFICATION_LINK_CLICK, ((State) phoneVM.stateHolder.value).clientState.consentUrl);
        PhoneVerificationListener listener = phoneVM.listener;
        if (listener != null) {
            listener.onMetadata(((State) phoneVM.stateHolder.value).clientState.consentUrl, string);
        }
        return Unit.INSTANCE;
    }
}
