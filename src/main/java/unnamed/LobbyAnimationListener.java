/*
 * Watches the lobby Lottie animation for its first repeat. At that point it limits playback to the
 * markers named "2" and "3", tells the lobby presenter, and hands control to a
 * LobbyNextAnimationListener built from the same view and fragments. The cancel, end and start
 * callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import io.healthy.dip.lobby_container.LobbyContainerFragment;

public final class LobbyAnimationListener implements Animator.AnimatorListener {

    public final LottieAnimationView lottieView;
    public final LobbyContainerFragment fragment;
    public final Fragment targetFragment;

    public LobbyAnimationListener(LottieAnimationView lottieView,
            LobbyContainerFragment fragment, Fragment targetFragment) {
        this.lottieView = lottieView;
        this.fragment = fragment;
        this.targetFragment = targetFragment;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Removing all listeners first makes this one fire only once. Without it, every later
        // repeat would add another next-stage listener and notify the presenter again.
        this.lottieView.removeAllAnimatorListeners();
        this.lottieView.setMinAndMaxFrame("2");
        // Runs after setMinAndMaxFrame, so it replaces only the upper bound with marker "3". The
        // lower bound still comes from marker "2".
        this.lottieView.setMaxFrame("3");
        this.fragment.getPresenter().onLobbyAnimationRepeat();
        this.lottieView.addAnimatorListener(new LobbyNextAnimationListener(this.lottieView, this.fragment, this.targetFragment));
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
