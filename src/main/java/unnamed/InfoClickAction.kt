package unnamed

import android.view.View
import io.healthy.shared.views.RangedResultView

/** The information button of a ranged result was clicked. */
class InfoClickAction(private val rangedResultView: RangedResultView) : View.OnClickListener {
    override fun onClick(view: View) {
        rangedResultView.infoClickListener?.invoke()
    }
}
