/*
 * Implements a zero-argument function that removes one animator from the owner's per-holder list
 * of running animators. It then runs the callback's end action when both the callback and that
 * action are non-null. The fields hold the captured owner, holder key, animator and callback.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnimatorCleanupTask extends Lambda implements Function0 {
    public final ValueAnimator $animator;
    public final CallbackAnimatorListener $callback;
    public final ChatBubbleViewHolder $key;
    public final ChatItemAnimator this$0;

    public AnimatorCleanupTask(ChatItemAnimator owner, ChatBubbleViewHolder key, ValueAnimator animator, CallbackAnimatorListener callback) {
        super(0);
        this.this$0 = owner;
        this.$key = key;
        this.$animator = animator;
        this.$callback = callback;
    }

    @Override
    public Object invoke() {
        // If the owner has no list for this holder, the removal step is skipped and only the
        // callback part runs.
        List<ValueAnimator> running = this.this$0.animators.get(this.$key);
        if (running != null) {
            running.remove(this.$animator);
        }

        CallbackAnimatorListener callback = this.$callback;
        if (callback != null) {
            // onEnd may be unset, so it is checked on its own even when a callback exists.
            Function0<Unit> action = callback.onEnd;
            if (action != null) {
                action.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
