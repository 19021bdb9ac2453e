package unnamed;

public final class ResultAction extends Lambda implements NoArgFunction
{
    public final PhoneVerificationFragment owner;

    public ResultAction( PhoneVerificationFragment phoneVerificationFragment )
    {
        super(0);
        owner = phoneVerificationFragment;
    }

    @Override
    public Object invoke()
    {
        // Forwards to the fragment's static support handler using the fragment given at
        // construction.
        PhoneVerificationFragment.onSupportClicked( this.owner );
        return Unit.a;
    }
}
