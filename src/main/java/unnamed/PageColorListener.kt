package unnamed

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Shows the label of the selected page on the onboarding button: textIds holds one string resource
 * per page. OnboardingFragment passes the button both as the view and as the text view.
 */
class PageColorListener(
    val view: View,
    private val textIds: Array<Int>,
    private val textView: TextView
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        textView.setText(textIds[position])
    }
}
