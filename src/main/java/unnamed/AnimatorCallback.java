package unnamed;

import android.animation.Animator;

// Ends the given animator when called back.
public class AnimatorCallback implements so.a {
    public final Animator animator;

    public AnimatorCallback(androidx.fragment.app.b fragment, Animator animator) {
        this.animator = animator;
    }

    @Override
    public void a() {
        // end() jumps the animator to its final values and notifies end listeners.
        this.animator.end();
    }
}
