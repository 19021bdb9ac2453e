package unnamed

import android.view.View

/**
 * A button of an alert. For the full-screen alert of an AlertManager, index 0 is the primary and
 * 1 the secondary button; for an AlertDialogFragment the button's listener runs and the dialog
 * closes.
 */
class AlertButtonClickListener private constructor(
    private val manager: AlertManager?,
    private val index: Int,
    private val dialog: AlertDialogFragment?,
    private val listener: (() -> Unit)?
) : View.OnClickListener {

    constructor(manager: AlertManager, index: Int) : this(manager, index, null, null)

    constructor(view: View, dialog: AlertDialogFragment, listener: (() -> Unit)?) : this(null, 0, dialog, listener)

    override fun onClick(v: View) {
        if (dialog != null) {
            listener?.invoke()
            dialog.dismiss()
        } else {
            manager!!.onButtonClicked(index)
        }
    }
}
