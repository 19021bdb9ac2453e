/*
 * Wraps a PhoneVerificationFragment as a no-argument Kotlin function; invoking it calls the static
 * onSupportClicked with that fragment.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultAction extends Lambda<Unit> implements Function0<Unit>
{
    public final PhoneVerificationFragment owner;

    public ResultAction( PhoneVerificationFragment phoneVerificationFragment )
    {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        owner = phoneVerificationFragment;
    }

    @Override
    public Unit invoke()
    {
        PhoneVerificationFragment.onSupportClicked( this.owner );
        return Unit.INSTANCE;
    }
}
