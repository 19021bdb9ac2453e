/*
 * Reads the pager's heights once and rewrites the guideline's constraints and the lottie view's
 * padding in place; the cast needs viewPagerGuideline to carry ConstraintLayout.LayoutParams.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import io.healthy.dip.onboarding.OnboardingFragment
import io.healthy.dip.view.SmoothViewPager

/**
 * Posted by OnboardingFragment once the pager is laid out: moves the pager's guideline (and pads
 * the animation) when the tallest page does not fit in the pager.
 */
class OnboardingGuidelineAdjuster(
    private val target: OnboardingFragment,
    private val argument: SmoothViewPager
) : Runnable {
    override fun run() {
        val fragment = target
        val smoothViewPager = argument
        val properties = ConstraintProperties(fragment.viewPagerGuideline)
        // With a pager 1000 high, a tallest page of 1400 resets the guideline's bottom fields and
        // links it with no margin, 1200 links it with a 116 dp margin, and 1000 or less changes
        // nothing.
        if (smoothViewPager.maxPageHeight > smoothViewPager.height + 300) {
            val layoutParams = fragment.viewPagerGuideline.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = -1
            layoutParams.bottomToBottom = -1
            layoutParams.bottomMargin = -1
            layoutParams.goneBottomMargin = Int.MIN_VALUE
            properties.connect(3, fragment.lottie.id, 3, 0)
        } else if (smoothViewPager.maxPageHeight > smoothViewPager.height) {
            properties.connect(
                3,
                fragment.lottie.id,
                3,
                116.dpToPx()
            )
        }
        if (DisplayUtils.getFontScale(smoothViewPager.context) != 1.0f) {
            // If the font scale is 1.3 and 12 dp is 36 px, padding is 46 (46.8 truncated), set as
            // 46 on the right and minus 46 on top.
            val padding = (DisplayUtils.getFontScale(smoothViewPager.context) * 12.dpToPx()).toInt()
            fragment.lottie.setPadding(
                0,
                -padding,
                padding,
                0
            )
        }
    }
}
