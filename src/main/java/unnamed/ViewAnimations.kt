/*
 * Starts or stops a Lottie loader together with the layout that holds it, and plays the expand
 * entry animation on a view. Both loader calls post a LoaderAnimationRunnable, so the change runs
 * later from the view's message queue rather than during the call.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.airbnb.lottie.LottieAnimationView
import io.healthy.dip.R

fun LottieAnimationView.startLoaderAnimation(animationLayout: ViewGroup) {
    post(LoaderAnimationRunnable(
        this,
        animationLayout, true))
}

fun LottieAnimationView.stopLoaderAnimation(animationLayout: ViewGroup) {
    post(LoaderAnimationRunnable(
        this,
        animationLayout, false))
}

fun View.playEntryAnimation() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.expand_anim))
}

/** Shows the loader's layout and plays the loader, or stops it and hides the layout. */
class LoaderAnimationRunnable(
    private val loader: LottieAnimationView,
    private val animationLayout: ViewGroup,
    private val show: Boolean
) : Runnable {
    override fun run() {
        // The layout is shown before play starts and hidden only after cancelling.
        if (show) {
            animationLayout.visibility = View.VISIBLE
            loader.playAnimation()
        } else {
            loader.cancelAnimation()
            animationLayout.visibility = View.GONE
        }
    }
}
