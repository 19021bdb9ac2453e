package unnamed

import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.healthy.dip.R
import io.healthy.dip.questionnaire.QuestionnaireFragment

/** S2: the easing of the questions' slides. */
class SlideInterpolator : android.view.animation.Interpolator by FastOutSlowInInterpolator()

/** S2: the system back steps back through the questions as the top bar's back does; on the first one it leaves. */
class QuestionnaireBackCallback(private val fragment: QuestionnaireFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!fragment.questionnaireVM.back()) {
            fragment.backCallback?.invoke()
        }
    }
}

/** S2: fills the explanation sheet with the question's explanation. */
class ExplanationModifications(private val explanation: Explanation) : (View) -> Unit {
    override fun invoke(view: View) {
        view.findViewById<TextView>(ViewIds.titleText).text = explanation.label
        view.findViewById<TextView>(R.id.body).text = explanation.text
    }
}

/** S2: the explanation sheet's buttons log which one closed the sheet of this kind. */
class ExplanationPositiveClick(private val sheet: LayoutBottomSheetFragment, private val type: String) : (View) -> Unit {
    override fun invoke(view: View) = sheet.analytics.logEvent(false, AnalyticsEvent.DISCLAIMER_POP_UP_PRIMARY_BUTTON, type)
}

class ExplanationNegativeClick(private val sheet: LayoutBottomSheetFragment, private val type: String) : (View) -> Unit {
    override fun invoke(view: View) = sheet.analytics.logEvent(false, AnalyticsEvent.DISCLAIMER_POP_UP_SECONDARY_BUTTON, type)
}

/** S2: once shown, the layout sheet opens fully; an animated sheet slides up, the other appears at once. */
class BottomSheetShowListener2(private val dialog: BottomSheetDialog, private val sheet: LayoutBottomSheetFragment) :
    android.content.DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: android.content.DialogInterface?) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (!sheet.animated) dialog.window?.setWindowAnimations(0)
    }
}

/** A layout sheet's button closes the sheet, then runs its listener. */
class SheetButtonClickListener(private val bottomSheetDialogFragment: LayoutBottomSheetFragment, private val entry: Map.Entry<Int, (View) -> Unit>) :
    View.OnClickListener {
    override fun onClick(view: View) {
                // The sheet is dismissed before the entry's callback receives the clicked view.
                bottomSheetDialogFragment.dismiss()
                entry.value.invoke(view)
    }
}
