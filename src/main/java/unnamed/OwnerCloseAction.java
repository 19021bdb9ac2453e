package unnamed;

/**
 * No-argument callback bound to one fragment. Each call runs onSupportClicked on it.
 */
public final class OwnerCloseAction extends t61 implements im0 {
    public OwnerCloseAction(PhoneVerificationFragment phoneVerificationFragment) {
        super(0);
        this.owner = phoneVerificationFragment;
    }

    @Override
    public Object d() {
        PhoneVerificationFragment.onSupportClicked(owner);
        return ax2.a;
    }

    public final PhoneVerificationFragment owner;
}
