package unnamed

import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import io.healthy.dip.onboarding.OnboardingSettings

/**
 * Runs once before the onboarding screen is first drawn: the animation of lottie_onboarding is split
 * into one equal frame segment per page, and the segment of the shown page plays (looping when the
 * page's shouldLottieLoop is set). Each page change plays the new page's segment.
 */
class LottieFrameRunnable(
    private val lottie: LottieAnimationView,
    private val pages: Array<OnboardingSettings.PageItem>,
    private val viewPager: ViewPager,
    private val initPageIndex: Int?
) : Runnable {
    private var page = 0

    override fun run() {
        page = initPageIndex ?: viewPager.currentItem
        // Called at once when the composition is already loaded, else when it loads.
        lottie.addLottieOnCompositionLoadedListener { playPage() }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                page = position
                if (lottie.composition != null) playPage()
            }
        })
    }

    private fun playPage() {
        val composition = lottie.composition ?: return
        val length = (composition.endFrame - composition.startFrame) / pages.size
        val first = (composition.startFrame + page * length).toInt()
        lottie.setMinAndMaxFrame(first, (first + length).toInt())
        lottie.repeatCount = if (pages[page].shouldLottieLoop) LottieDrawable.INFINITE else 0
        lottie.frame = first
        lottie.playAnimation()
    }
}
