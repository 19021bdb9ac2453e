/*
 * Zero-argument callback holding a ChatItemAnimator. Invoking it only checks that the animator is
 * non-null and returns Unit; it does nothing else.
 */
package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Start of a fade-in (with the section's divider scales). */
public final class FadeScaleStartAction extends Lambda implements Function0 {
   public final ChatItemAnimator animator;

   public FadeScaleStartAction(ChatItemAnimator animator, ChatBubbleViewHolder holder) {
      super(0);
      this.animator = animator;
   }

   @Override
   public Object invoke() {
      // Throws NullPointerException if the action was built with a null animator.
      Objects.requireNonNull(this.animator);
      return Unit.INSTANCE;
   }
}
