/*
 * A bottom sheet dialog fragment that inflates the layout resource given in its arguments, passes
 * the new view to a caller-supplied function, then attaches the click listeners registered for
 * each view id. newInstance builds the fragment, puts the layout id and an optional analytics
 * event in its arguments bundle, and shows it at once. The event is timed in onStart and tracked
 * in onStop. Listeners must be registered before onViewCreated runs, or they are never attached.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.healthy.dip.R

class LayoutBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var analytics: AnalyticsTracker
    var timeEvent: AnalyticsEvent? = null

    var bottomSheetDialog: BottomSheetDialog? = null

    var animated = false
    var onDismissListener: (() -> Unit)? = null
    val clickListeners = HashMap<Int, (View) -> Unit>()
    var defaultClickListener: (View) -> Unit = {}

    init {
        // Set in init so the theme is in place before onCreateDialog builds the dialog.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    /** What is done to the sheet's view once it is made, before the click listeners go on. */
    fun setModifications(modifications: (View) -> Unit) {
        // Stored in defaultClickListener; calling this again replaces the earlier function instead
        // of adding to it.
        defaultClickListener = modifications
    }

    fun setClickListener(@IdRes id: Int, listener: ((View) -> Unit)) {
        // Keyed by view id, so a second listener for the same id replaces the first.
        clickListeners[id] = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Filled here because onStart and onStop read this lateinit field, and both run after the
        // dialog is created.
        analytics = (App.component as AppComponent).analyticsProvider.get()
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setOnShowListener(BottomSheetShowListener2(dialog, this))
            bottomSheetDialog = dialog
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(
            arguments?.getInt(LAYOUT_ID) ?: 0,
            container,
            false
    )

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onStart() {
        timeEvent?.let {
            (analytics.delegate as MixpanelTracker).timeEvent(it.eventName)
        }
        super.onStart()
    }

    override fun onStop() {
        timeEvent?.let {
            (analytics.delegate as MixpanelTracker).mixpanel.track(it.eventName)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read back from the arguments bundle, which the framework keeps when it recreates the
        // fragment.
        timeEvent = arguments?.getSerializable(ANALYTICS_TIME_EVENT) as AnalyticsEvent?

        this.defaultClickListener.invoke(view)

        // The null-safe call skips any id that is not in the inflated layout.
        clickListeners.forEach { entry ->
            view.findViewById<View>(entry.key)?.setOnClickListener(SheetButtonClickListener(this, entry))
        }
    }

    companion object {

        private const val LAYOUT_ID = "LAYOUT_ID"
        private const val ANALYTICS_TIME_EVENT = "ANALYTICS_TIME_EVENT"

        /** Makes and shows a sheet of the given layout. */
        fun show(activity: FragmentActivity, @LayoutRes layoutId: Int, timeEvent: AnalyticsEvent?, animated: Boolean) =
            newInstance(activity, layoutId, timeEvent, animated)

        fun newInstance(
            activity: FragmentActivity,
            @LayoutRes layoutId: Int,
            timeEvent: AnalyticsEvent?,
            animated: Boolean
        ) = LayoutBottomSheetFragment().also { bottomSheetFragment ->
            bottomSheetFragment.animated = animated
            val args = Bundle()
            args.putInt(LAYOUT_ID, layoutId)
            // The event is stored only when it is non-null, so the cast in onViewCreated yields
            // null when none was given.
            timeEvent?.let { args.putSerializable(ANALYTICS_TIME_EVENT, it) }
            bottomSheetFragment.arguments = args
            bottomSheetFragment.show(
                activity.supportFragmentManager,
                null
            )
        }
    }

}
