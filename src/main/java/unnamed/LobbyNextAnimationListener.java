/*
 * Stops a Lottie splash on its end frame at the next animation repeat, then notifies the container
 * fragment's presenter. Only the repeat callback acts; the cancel, end and start callbacks are
 * left empty.
 */
package unnamed;

import android.animation.Animator;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import io.healthy.dip.lobby_container.LobbyContainerFragment;

/**
 * The splash animation's last stage after LobbyAnimationListener: at the next repeat it stops on
 * the end of the "2".."3" range and tells the presenter once more.
 */
public final class LobbyNextAnimationListener implements Animator.AnimatorListener {

    public final LottieAnimationView lottieView;
    public final LobbyContainerFragment fragment;
    public final Fragment targetFragment;

    public LobbyNextAnimationListener(LottieAnimationView lottieView,
            LobbyContainerFragment fragment, Fragment targetFragment) {
        this.lottieView = lottieView;
        this.fragment = fragment;
        this.targetFragment = targetFragment;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Every listener is dropped first, this one included, so a later repeat cannot run these
        // steps again.
        this.lottieView.removeAllAnimatorListeners();
        this.lottieView.pauseAnimation();
        // Pausing before setting the frame holds the view on the range's last frame. The float
        // maximum is truncated, so 90.0 becomes frame 90.
        this.lottieView.setFrame((int) this.lottieView.getMaxFrame());
        this.fragment.getPresenter().onLobbyAnimationRepeat();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
