package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Retry button of the phone screen's network and server alerts: sends the entered number again. */
public final class PhoneRetryAction implements Function0<Unit> {
    public final PhoneVerificationFragment fragment;

    public PhoneRetryAction(PhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        PhoneVerificationFragment.retryPhoneVerification(fragment);
        return Unit.INSTANCE;
    }
}
