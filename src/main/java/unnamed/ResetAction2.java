package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction2 extends Lambda implements Function0 {
   public final ChatItemAnimator animator;

   public ResetAction2(ChatItemAnimator animator, ChatBubbleViewHolder holder) {
      super(0);
      this.animator = animator;
   }

   @Override
   public Object invoke() {
      // Throws NullPointerException when animator is null. Otherwise invoking does nothing. The
      // holder argument is not kept.
      Objects.requireNonNull(this.animator);
      return Unit.INSTANCE;
   }
}
