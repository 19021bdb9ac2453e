package unnamed;

import io.healthy.dip.widgets.CustomFontsTextView;
import io.healthy.urine.model.State;

import java.util.List;

public final class ConsentFormClickAction extends Lambda implements Function0 {
    public final PhoneVerificationFragment fragment;
    public final CustomFontsTextView textView;

    public ConsentFormClickAction(PhoneVerificationFragment phoneVerificationFragment, CustomFontsTextView customFontsTextView) {
        super(0);
        this.fragment = phoneVerificationFragment;
        this.textView = customFontsTextView;
    }

    @Override
    public Object invoke() {
        // Logs the link click for the current order, then opens the consent form screen under its
        // localized title. When metadata is null the event is still logged but no screen opens.
        // The state value must be a State, or the cast throws.
        PhoneVerificationViewModel phoneVM = this.fragment.getPhoneVM();
        String string = this.textView.getResources().getString(R.string.screen_title_consent_form);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.screen_title_consent_form)");
        Intrinsics.checkNotNullParameter(string, "title");
        List<LogShipper.Tree> trees = LogShipper.trees;
        phoneVM.analytics.logEvent(false, AnalyticsEvent.PHONE_VERIFICATION_LINK_CLICK, ((State) phoneVM.stateHolder.value).order.orderId);
        MetadataListener2 listener = phoneVM.listener;
        if (listener != null) {
            listener.onMetadata(((State) phoneVM.stateHolder.value).order.orderId, string);
        }
        return Unit.INSTANCE;
    }
}
