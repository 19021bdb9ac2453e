package unnamed

import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import io.healthy.dip.onboarding.OnboardingSettings

/**
 * Runs once before the onboarding screen is first drawn: the animation of lottie_onboarding holds two
 * markers per page (page i: markers "2i+1" and "2i+2", as ViewExtensionsKt.setFrameRange reads them),
 * and the range of the shown page plays (looping when the page's shouldLottieLoop is set). Each page
 * change plays the new page's range.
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
        if (lottie.composition == null) return
        lottie.setMinAndMaxFrame((page * 2 + 1).toString())
        lottie.setMaxFrame((page * 2 + 2).toString())
        lottie.repeatCount = if (pages[page].shouldLottieLoop) LottieDrawable.INFINITE else 0
        lottie.frame = lottie.minFrame.toInt()
        lottie.playAnimation()
    }
}
