package unnamed;

import android.animation.ValueAnimator;

import java.util.List;

public final class AnimatorCleanupTask extends Lambda implements NoArgFunction {
    public final ValueAnimator $animator;
    public final CleanupCallback $callback;
    public final ChatItemViewHolder $key;
    public final ChatItemAnimator this$0;

    public AnimatorCleanupTask(ChatItemAnimator owner, ChatItemViewHolder key, ValueAnimator animator, CleanupCallback callback) {
        super(0);
        this.this$0 = owner;
        this.$key = key;
        this.$animator = animator;
        this.$callback = callback;
    }

    @Override
    public Object invoke() {
        List<ValueAnimator> running = this.this$0.animators.get(this.$key);
        if (running != null) {
            running.remove(this.$animator);
        }

        CleanupCallback callback = this.$callback;
        if (callback != null) {
            NoArgFunction<Unit> action = callback.action;
            if (action != null) {
                action.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
