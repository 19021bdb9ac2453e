/*
 * Wraps a no-argument callback that tells the given activity's view model to dismiss, returning
 * Unit so it can stand in for a Kotlin function.
 */
package unnamed;

import io.healthy.dip.pcp.PcpActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PcpDismissAction extends Lambda implements Function0 {
    public final PcpActivity activity;

    public PcpDismissAction(PcpActivity pcpActivity) {
        super(0);
        this.activity = pcpActivity;
    }

    @Override
    public Object invoke() {
        this.activity.getViewModel().dismiss();
        return Unit.INSTANCE;
    }
}
