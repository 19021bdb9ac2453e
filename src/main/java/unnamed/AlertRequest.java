package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function8;

/**
 * An alert that AlertDialogFragment shows: each kind hands its texts and settings to bind().
 */
public abstract class AlertRequest {

    /**
     * Passes, in this order: title, body, positive button, negative button (null for none),
     * dismissible, severity, analytics label and icon (null for none).
     */
    public abstract void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f);

    public enum Severity {
        ERROR, BOUNDARY, ALERT, INFO, SUCCESS, INFO_CANCELABLE
    }
}
