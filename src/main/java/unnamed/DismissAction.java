/*
 * Kotlin function with no arguments that dismisses the held dialog each time it is invoked and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {
    public final AlertDialogFragment dialog;

    @Override
    public Object invoke() {
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissAction(AlertDialogFragment dialog) {
        // Passes 0 because invoke takes no arguments.
        super(0);
        this.dialog = dialog;
    }
}
