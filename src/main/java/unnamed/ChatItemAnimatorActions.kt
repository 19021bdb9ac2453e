package unnamed

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

// The listeners and actions of ChatItemAnimator's animations. Each animation reports its holder
// finished when it ends, takes it off its running list and lets the animator report all finished
// once nothing runs; a cancel puts the views at their final values.

/** An Animator listener of optional actions, in the order (onRepeat, onEnd, onCancel, onStart). */
class CallbackAnimatorListener(
    @JvmField val onRepeat: (() -> Unit)?,
    @JvmField val onEnd: (() -> Unit)?,
    @JvmField val onCancel: (() -> Unit)?,
    @JvmField val onStart: (() -> Unit)?,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) { onRepeat?.invoke() }
    override fun onAnimationEnd(animation: Animator) { onEnd?.invoke() }
    override fun onAnimationCancel(animation: Animator) { onCancel?.invoke() }
    override fun onAnimationStart(animation: Animator) { onStart?.invoke() }
}

private fun ChatItemAnimator.finish(holder: ChatBubbleViewHolder, running: MutableList<ChatBubbleViewHolder>) {
    dispatchAnimationFinished(holder)
    running.remove(holder)
    ChatItemAnimator.finishIfIdle(this)
}

/** End of a slide: detaches the listener and finishes the holder. */
class TranslateEndAction(
    private val animator: ViewPropertyAnimator,
    private val itemAnimator: ChatItemAnimator,
    private val holder: ChatBubbleViewHolder,
) : () -> Unit {
    override fun invoke() {
        animator.setListener(null)
        itemAnimator.finish(holder, itemAnimator.runningTranslations)
    }
}

/** A cancelled slide ends in place. */
class TranslateCancelAction(private val itemAnimator: ChatItemAnimator, private val holder: ChatBubbleViewHolder) : () -> Unit {
    override fun invoke() = ChatItemAnimator.resetTranslationY(itemAnimator, holder)
}

/** Start of a slide. */
class TranslateStartAction(private val itemAnimator: ChatItemAnimator, private val holder: ChatBubbleViewHolder) : () -> Unit {
    override fun invoke() = itemAnimator.dispatchMoveStarting(holder)
}

/** End of a fade-in (with the section's divider scales). */
class FadeScaleEndAction(private val holder: ChatBubbleViewHolder, private val itemAnimator: ChatItemAnimator) : () -> Unit {
    override fun invoke() {
        holder.itemView.animate().setListener(null)
        itemAnimator.finish(holder, itemAnimator.runningScales)
    }
}

class FadeScaleCancelAction(private val itemAnimator: ChatItemAnimator, private val holder: ChatBubbleViewHolder) : () -> Unit {
    override fun invoke() = ChatItemAnimator.resetScaleAndAlpha(itemAnimator, holder)
}

/** End of the typing bubble's entrance (its avatar sliding in). */
class FadeEndAction(private val holder: ChatBubbleViewHolder, private val itemAnimator: ChatItemAnimator) : () -> Unit {
    override fun invoke() {
        itemAnimator.getAvatarView(holder)?.animate()?.setListener(null)
        itemAnimator.finish(holder, itemAnimator.runningFades)
    }
}

class FadeCancelAction(private val itemAnimator: ChatItemAnimator, private val holder: ChatBubbleViewHolder) : () -> Unit {
    override fun invoke() = ChatItemAnimator.resetAllViews(itemAnimator, holder)
}

/** Start of the typing bubble's entrance. */
class FadeStartAction(private val itemAnimator: ChatItemAnimator, private val holder: ChatBubbleViewHolder) : () -> Unit {
    override fun invoke() = itemAnimator.dispatchAddStarting(holder)
}

/** End of a bubble growing out of the typing bubble: the outline takes the contents' box again. */
class GrowEndAction(
    private val itemAnimator: ChatItemAnimator,
    private val outlineView: View,
    private val holder: ChatBubbleViewHolder,
) : () -> Unit {
    override fun invoke() {
        itemAnimator.applyBubbleLayout(outlineView)
        itemAnimator.finish(holder, itemAnimator.runningFadeOuts)
    }
}

class GrowCancelAction(private val itemAnimator: ChatItemAnimator, private val holder: ChatBubbleViewHolder) : () -> Unit {
    override fun invoke() = ChatItemAnimator.restoreBubbleState(itemAnimator, holder)
}

/** Start of a bubble growing. */
class GrowStartAction(private val itemAnimator: ChatItemAnimator, private val holder: ChatBubbleViewHolder) : () -> Unit {
    override fun invoke() = itemAnimator.dispatchAddStarting(holder)
}

// The grow ValueAnimator's own listener hands its repeat, cancel and start on to the grow
// listener (its end goes through AnimatorCleanupTask).

class GrowAnimatorStart(private val listener: CallbackAnimatorListener) : () -> Unit {
    override fun invoke() { listener.onRepeat?.invoke() }
}

class GrowAnimatorEnd(private val listener: CallbackAnimatorListener) : () -> Unit {
    override fun invoke() { listener.onCancel?.invoke() }
}

class GrowAnimatorCancel(private val listener: CallbackAnimatorListener) : () -> Unit {
    override fun invoke() { listener.onStart?.invoke() }
}

/** Resizes the outline from its start size by the deltas, as the animated fraction goes 0 to 1. */
class ResizeUpdateListener(
    private val deltaWidth: Int,
    private val deltaHeight: Int,
    private val view: View,
    private val startWidth: Int,
    private val startHeight: Int,
) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        val fraction = animation.animatedValue as Float
        view.setLayoutSize((startWidth + deltaWidth * fraction).toInt(), (startHeight + deltaHeight * fraction).toInt())
    }
}
