/*
 * Kotlin zero-argument lambda bound to a PhoneVerificationFragment; invoking it calls the fragment
 * class's static onSupportClicked with that fragment and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerCloseAction extends Lambda<Unit> implements Function0<Unit> {
    public OwnerCloseAction(PhoneVerificationFragment phoneVerificationFragment) {
        super(0);
        this.owner = phoneVerificationFragment;
    }

    @Override
    public Unit invoke() {
        PhoneVerificationFragment.onSupportClicked(owner);
        return Unit.INSTANCE;
    }

    public final PhoneVerificationFragment owner;
}
