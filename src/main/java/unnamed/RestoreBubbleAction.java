/*
 * Wraps a no-argument callback that passes the stored animator and view holder to
 * ChatItemAnimator.restoreBubbleState, returning Unit so it can serve as a Kotlin function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestoreBubbleAction extends Lambda implements Function0 {
    public final ChatItemAnimator animator;
    public final ChatBubbleViewHolder viewHolder;

    public RestoreBubbleAction(ChatItemAnimator chatItemAnimator, ChatBubbleViewHolder viewHolder) {
        super(0);
        this.animator = chatItemAnimator;
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke() {
        ChatItemAnimator.restoreBubbleState(this.animator, this.viewHolder);
        return Unit.INSTANCE;
    }
}
