package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import io.healthy.dip.lobby_container.BaseLobbyContainerFragment
import kotlinx.android.synthetic.main.lobby_container_fragment.app_bar
import kotlinx.android.synthetic.main.lobby_container_fragment.splash_animation

/**
 * Ends the first part of the lobby's first-start splash when the looping animation first comes
 * back round: the app bar shows, the splash plays on and the presenter shows its content.
 */
class SplashEndListener(private val fragment: BaseLobbyContainerFragment) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        fragment.splash_animation.removeAnimatorListener(this)
        fragment.app_bar.visibility = View.VISIBLE
        fragment.playSplashAnimation()
        fragment.getPresenter().onSplashEnded()
    }
}
