package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The environment mismatch dialog's second button: closes the dialog and keeps the stored
 * environment.
 */
public final class EnvironmentDialogDismissAction implements Function0<Unit> {
    public final EnvironmentMismatchMonitor monitor;
    public final AlertDialogFragment dialog;

    public EnvironmentDialogDismissAction(EnvironmentMismatchMonitor monitor, AlertDialogFragment dialog) {
        this.monitor = monitor;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
