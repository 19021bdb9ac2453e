/*
 * Animates chat bubble items in a RecyclerView in two phases. The animate* callbacks set each
 * holder's start state and queue it in one pending list per kind. runPendingAnimations() starts
 * the matching property or ValueAnimator work and empties those lists, while endAnimation() and
 * endAnimations() jump queued holders straight to their final values. Plain adds fade in and scale
 * their dividers, typing items fade their contents and outline while the avatar slides, replacing
 * items grow their outline from typing-bubble size to a recorded size, and moves slide by
 * translationY. Started holders go into the running lists, and only those lists drive isRunning().
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Item animator for chat bubbles: slides, fades, scales dividers and grows replacing bubbles.
 */
public final class ChatItemAnimator extends SimpleItemAnimator {
    /**
     * Outline height and width recorded in animateAdd() before a replacing bubble's outline is
     * shrunk; the grow animation and restoreBubbleState() size the outline back to these values.
     */
    public static final class GrowData {
        public final int targetHeight;
        public final int targetWidth;

        public GrowData(int targetHeight, int targetWidth) {
            this.targetHeight = targetHeight;
            this.targetWidth = targetWidth;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof GrowData)) return false;
            GrowData o = (GrowData) other;
            return targetHeight == o.targetHeight &&
                    targetWidth == o.targetWidth;
        }

        @Override
        public int hashCode() {
            int result = targetHeight;
            // Combines both fields with the usual 31 multiplier. Height 40 and width 200 give 31 *
            // 40 + 200 = 1440, so equal pairs always hash alike.
            result = 31 * result + targetWidth;
            return result;
        }

        @Override
        public String toString() {
            return "GrowData(targetHeight=" + targetHeight + ", targetWidth=" + targetWidth + ")";
        }
    }

    /**
     * Final outline sizes per replacing holder, written in animateAdd() and read by the
     * pendingReplaces pass and restoreBubbleState(); a missing entry is read as 0 for both sides.
     */
    public final Map<ChatBubbleViewHolder, GrowData> growData = new LinkedHashMap<>();
    /**
     * ValueAnimators started for each holder's outline growth, kept so cancelAnimations() can
     * cancel them; a holder's list is created on its first grow and appended to on later ones.
     */
    public final Map<ChatBubbleViewHolder, List<ValueAnimator>> animators = new LinkedHashMap<>();
    /**
     * Marks a layout pass that includes moves. It is set by animateMove(), read by
     * animateRemove(), animateAdd() and runPendingAnimations(), and stays true until the end of
     * runPendingAnimations() clears it.
     */
    public boolean isPendingChange;

    /**
     * Holders queued by animateRemove(); runPendingAnimations() only reports them finished and
     * clears this list, and neither endAnimation() nor endAnimations() reads it.
     */
    public final List<ChatBubbleViewHolder> pendingAdds = new ArrayList<>();
    /**
     * Moved holders whose view is offset by -deltaY; among the animated kinds this list is drained
     * first, before scales, fades and replaces.
     */
    public final List<ChatBubbleViewHolder> pendingTranslations = new ArrayList<>();
    /**
     * Plain added holders, starting at alpha 0, with dividers collapsed for text holders.
     */
    public final List<ChatBubbleViewHolder> pendingScales = new ArrayList<>();
    /**
     * Typing holders whose contents and outline start hidden.
     */
    public final List<ChatBubbleViewHolder> pendingFades = new ArrayList<>();
    /**
     * Replacing holders whose outline has been resized to the typing-bubble size.
     */
    public final List<ChatBubbleViewHolder> pendingReplaces = new ArrayList<>();
    /**
     * Holders whose animation runPendingAnimations() has started. isRunning() is true while any of
     * the four running lists is non-empty, and endAnimations() cancels their entries through
     * copies of these lists.
     */
    public final List<ChatBubbleViewHolder> runningTranslations = new ArrayList<>();
    public final List<ChatBubbleViewHolder> runningScales = new ArrayList<>();
    public final List<ChatBubbleViewHolder> runningFades = new ArrayList<>();
    /**
     * Filled by the pendingReplaces pass with holders whose outline is growing.
     */
    public final List<ChatBubbleViewHolder> runningFadeOuts = new ArrayList<>();

    /**
     * Dispatches the "all animations finished" callback once nothing is running.
     */
    public static final void finishIfIdle(ChatItemAnimator itemAnimator) {
        // Only the running lists count in isRunning(), so holders still waiting in a pending list
        // do not hold back this callback.
        if (!itemAnimator.isRunning()) {
            itemAnimator.dispatchAnimationsFinished();
        }
    }

    @Override public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Changes are not animated.
        dispatchAnimationFinished(oldHolder);
        // The check keeps dispatchAnimationFinished() from being called twice when the old and new holders are the same
        // object.
        if (!Objects.equals(oldHolder, newHolder)) {
            dispatchAnimationFinished(newHolder);
        }
        // Both holders are handed to dispatchAnimationFinished() at once and false is returned, so nothing is queued for a
        // change.
        return false;
    }

    @Override public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Adds get no animator in runPendingAnimations(); they are only passed to dispatchAnimationFinished() there.
        pendingAdds.add((ChatBubbleViewHolder) holder);
        // During a move pass the removed item is lifted by one default vertical spacing; with a 16
        // px spacing its translationY becomes -16.
        if (isPendingChange) {
            // Offset the item by the vertical bubble spacing
            holder.itemView.setTranslationY(-ViewStylingKt.getDimension(holder.itemView, Dimensions.chat_bubble_vertical_space_default));
        }
        // Returning true asks RecyclerView to call runPendingAnimations(), where the holder is
        // reported finished.
        return true;
    }

    @Override public boolean animateAdd(RecyclerView.ViewHolder holder) {
        ChatBubbleViewHolder chatItemViewHolder = (ChatBubbleViewHolder) holder;
        // Ending any earlier animation first cancels its animators and, if the holder is still
        // queued, resets it to final values and reports it. This keeps the start values set below
        // from being overwritten by an old run.
        endAnimation(holder);

        ChatItem.Placement position = chatItemViewHolder.placement;
        // Replacing placements take precedence over the typing check; such a holder goes only to
        // pendingReplaces.
        if (position == ChatItem.Placement.MIDDLE_REPLACING || position == ChatItem.Placement.LAST_REPLACING) {
            View contentsView = getContentsView(chatItemViewHolder);
            if (contentsView != null) {
                // Contents stay hidden until the pendingReplaces pass fades them in after a 350 ms
                // delay.
                contentsView.setAlpha(0);
            }
            View outlineView = getOutlineView(chatItemViewHolder);
            if (outlineView != null) {
                // Remember the final size so the outline can grow back to it
                growData.put(chatItemViewHolder, new GrowData(outlineView.getHeight(), outlineView.getWidth()));
                // During a move pass the outline is pinned to the bottom of the contents,
                // otherwise to its top, and always to its start edge; those edges stay fixed while
                // the outline grows.
                int replaceRule = isPendingChange
                        ? RelativeLayout.ALIGN_BOTTOM
                        : RelativeLayout.ALIGN_TOP;
                // New params carry no earlier rules, so the four-edge alignment that
                // applyBubbleLayout() sets is dropped until restoreBubbleState() reapplies it.
                RelativeLayout.LayoutParams bubbleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bubbleParams.addRule(replaceRule, ViewIds2.contents);
                bubbleParams.addRule(RelativeLayout.ALIGN_START, ViewIds2.contents);
                outlineView.setLayoutParams(bubbleParams);
                // Start from the size of the typing bubble
                ViewStylingKt.setLayoutSizeFromResources(outlineView, Dimensions.chat_typing_bubble_width, Dimensions.chat_typing_bubble_height);
            }
            // Returning here keeps replacing holders out of the fade and scale paths below.
            pendingReplaces.add(chatItemViewHolder);
            return true;
        } else if (BubbleLayoutUtils.isTyping(chatItemViewHolder)) {
            View contentsView = getContentsView(chatItemViewHolder);
            if (contentsView != null) {
                contentsView.setAlpha(0);
            }
            View outlineView = getOutlineView(chatItemViewHolder);
            if (outlineView != null) {
                outlineView.setAlpha(0);
            }
            // Shift the avatar up by the item's height so it can slide back in.
            if (!isPendingChange) {
                View avatarView = getAvatarView(chatItemViewHolder);
                if (avatarView != null) {
                    // An item 120 px tall puts the avatar at translationY -120, and the fades pass
                    // animates it to 0 over 350 ms. During a move pass the avatar is left where it
                    // is.
                    avatarView.setTranslationY(-holder.itemView.getHeight());
                }
            }
            pendingFades.add(chatItemViewHolder);
            return true;
        }

        // Every other add starts fully transparent and is faded to alpha 1 over 350 ms by the
        // scales pass.
        holder.itemView.setAlpha(0f);

        // Collapse the dividers toward the bubble so they can scale back in.
        if (holder instanceof ChatTextViewHolder) {
            View dividerStart = getDividerStartView(chatItemViewHolder);
            if (dividerStart != null) {
                dividerStart.setScaleX(0f);
                // A pivot at the right edge makes the start divider grow from that edge, while the
                // end divider uses its left edge. Both return to scale 1 through the scales pass
                // or resetScaleAndAlpha().
                dividerStart.setPivotX(dividerStart.getWidth());
            }
            View dividerEnd = getDividerEndView(chatItemViewHolder);
            if (dividerEnd != null) {
                dividerEnd.setScaleX(0f);
                dividerEnd.setPivotX(0f);
            }
        }

        // All plain adds are queued here, including non-text holders; the scales pass looks up
        // divider views for each one and skips those it does not find.
        pendingScales.add(chatItemViewHolder);
        return true;
    }

    @Override public boolean animateMove(RecyclerView.ViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop) {
        ChatBubbleViewHolder chatItemViewHolder = (ChatBubbleViewHolder) holder;
        // deltaY subtracts the current translationY, so an item already shifted mid-animation is
        // measured from where it is drawn. With fromTop 100, translationY -20 and toTop 150,
        // deltaY is 150 - 80 = 70. It is read before endAnimation() because endAnimation() can reset translationY to 0.
        int deltaY = toTop - (fromTop + (int) holder.itemView.getTranslationY());
        // Setting this flag makes adds in animateRemove() start one spacing higher, aligns replacing outlines
        // to the bottom, and delays scales and outline fades by 350 ms in runPendingAnimations().
        isPendingChange = true;
        endAnimation(holder);
        // A zero delta needs no slide, so the holder is reported finished at once and false tells
        // RecyclerView nothing is queued for it. The flag above stays set either way.
        if (deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        } else {
            // Item is currently in the right place to have its layout applied,
            // but needs to animate.
            holder.itemView.setTranslationY(-deltaY);
            // With deltaY 70 the view is drawn 70 px above its new layout position, and the
            // translations pass animates translationY from -70 to 0 over 350 ms.
            pendingTranslations.add(chatItemViewHolder);
            return true;
        }
    }

    /**
     * Stops the item view's property animation, the property animations of each child view that
     * findViewById() finds, and every grow ValueAnimator recorded for the holder. It neither
     * resets view values nor dispatches, so endAnimation() and endAnimations() do that afterwards
     * for queued holders.
     */
    public final void cancelAnimations(ChatBubbleViewHolder holder) {
        holder.itemView.animate().cancel();
        View outlineView = getOutlineView(holder);
        if (outlineView != null) {
            ViewPropertyAnimator outlineViewAnim = outlineView.animate();
            if (outlineViewAnim != null) {
                outlineViewAnim.cancel();
            }
        }
        View contentsView = getContentsView(holder);
        if (contentsView != null) {
            ViewPropertyAnimator contentsViewAnim = contentsView.animate();
            if (contentsViewAnim != null) {
                contentsViewAnim.cancel();
            }
        }
        View avatarView = getAvatarView(holder);
        if (avatarView != null) {
            ViewPropertyAnimator avatarViewAnim = avatarView.animate();
            if (avatarViewAnim != null) {
                avatarViewAnim.cancel();
            }
        }
        View dividerStart = getDividerStartView(holder);
        if (dividerStart != null) {
            ViewPropertyAnimator dividerStartAnim = dividerStart.animate();
            if (dividerStartAnim != null) {
                dividerStartAnim.cancel();
            }
        }
        View dividerEnd = getDividerEndView(holder);
        if (dividerEnd != null) {
            ViewPropertyAnimator dividerEndAnim = dividerEnd.animate();
            if (dividerEndAnim != null) {
                dividerEndAnim.cancel();
            }
        }
        List<ValueAnimator> animList = animators.get(holder);
        if (animList != null) {
            // Cancelling over a copy keeps the loop valid even if a cancel listener edits
            // animList; the emptied list stays in the map, so a later grow appends to it.
            for (ValueAnimator anim : new ArrayList<>(animList)) {
                anim.cancel();
            }
            animList.clear();
        }
    }

    /**
     * Cancels the holder's view animations, then for each pending list resets the first matching
     * entry to its final values, passes it to dispatchAnimationFinished() and removes it. pendingAdds is not checked.
     */
    @Override public void endAnimation(RecyclerView.ViewHolder holder) {
        cancelAnimations((ChatBubbleViewHolder) holder);
        ChatBubbleViewHolder match;

        // Each list is searched on its own, so all four checks run regardless of earlier matches;
        // the reset and reporting here apply only to holders still queued.
        match = null;
        for (ChatBubbleViewHolder item : pendingTranslations) {
            if (Objects.equals(item, holder)) {
                match = item;
                break;
            }
        }
        if (match != null) {
            match.itemView.setTranslationY(0);
            dispatchAnimationFinished(holder);
            pendingTranslations.remove(match);
        }

        match = null;
        for (ChatBubbleViewHolder item : pendingScales) {
            if (Objects.equals(item, holder)) {
                match = item;
                break;
            }
        }
        if (match != null) {
            // Sets alpha and divider scales to 1, the values the scales pass animates toward.
            resetScaleAndAlpha(this, match);
            dispatchAnimationFinished(holder);
            pendingScales.remove(match);
        }

        match = null;
        for (ChatBubbleViewHolder item : pendingReplaces) {
            if (Objects.equals(item, holder)) {
                match = item;
                break;
            }
        }
        if (match != null) {
            // Reporting after restoreBubbleState() means the outline already has its final params
            // and size when RecyclerView learns the holder is done.
            restoreBubbleState(this, match);
            dispatchAnimationFinished(holder);
            pendingReplaces.remove(match);
        }

        match = null;
        for (ChatBubbleViewHolder item : pendingFades) {
            if (Objects.equals(item, holder)) {
                match = item;
                break;
            }
        }
        if (match != null) {
            // Leaves the final typing state: contents and outline opaque and avatar translation at
            // 0.
            resetAllViews(this, match);
            dispatchAnimationFinished(holder);
            pendingFades.remove(match);
        }
    }

    /**
     * The match lists are started in a fixed order and each list is cleared once all its entries
     * have started.
     */
    @Override public void runPendingAnimations() {
        forEachAndClear(pendingAdds, holder -> {
            dispatchAnimationFinished(holder);
            return Unit.INSTANCE;
        });
        // Translations start with no delay and last 350 ms; the 350 ms delays on scales and
        // outline fades during a move pass line up with their end.
        forEachAndClear(pendingTranslations, holder -> {
            ChatItemAnimator itemAnimator = ChatItemAnimator.this;
            ViewPropertyAnimator animator = holder.itemView.animate();
            // The holder enters runningTranslations before start(), so isRunning() reports it as
            // soon as the animation is launched.
            itemAnimator.runningTranslations.add(holder);
            animator.translationY(0).setDuration(350).setStartDelay(0).setListener(new CallbackAnimatorListener(
                    null,
                    new TranslateEndAction(animator, itemAnimator, holder),
                    new TranslateCancelAction(itemAnimator, holder),
                    new TranslateStartAction(itemAnimator, holder)
            )).start();

            return Unit.INSTANCE;
        });
        forEachAndClear(pendingScales, holder -> {
            ChatItemAnimator itemAnimator = ChatItemAnimator.this;
            itemAnimator.runningScales.add(holder);
            // During a move pass, adds wait for the slide with a 350 ms delay; otherwise they
            // start at once with a delay of 0.
            long delay = itemAnimator.isPendingChange
                    ? 350 // Translation delay is 350 ms
                    : 0;

            // Divider scales run 600 ms, longer than the 350 ms fade, and carry no listener; the
            // FadeScale callbacks ride on the item view's alpha animation alone.
            View dividerStart = itemAnimator.getDividerStartView(holder);
            if (dividerStart != null) {
                ViewPropertyAnimator dividerStartAnim = dividerStart.animate();
                if (dividerStartAnim != null) {
                    ViewPropertyAnimator dividerStartAnimScaleX = dividerStartAnim.scaleX(1f);
                    if (dividerStartAnimScaleX != null) {
                        ViewPropertyAnimator dividerStartAnimScaleXDur = dividerStartAnimScaleX.setDuration(600);
                        if (dividerStartAnimScaleXDur != null) {
                            ViewPropertyAnimator dividerStartAnimScaleXDurDelay = dividerStartAnimScaleXDur.setStartDelay(delay);
                            if (dividerStartAnimScaleXDurDelay != null) {
                                dividerStartAnimScaleXDurDelay.start();
                            }
                        }
                    }
                }
            }

            View dividerEnd = itemAnimator.getDividerEndView(holder);
            if (dividerEnd != null) {
                ViewPropertyAnimator dividerEndAnim = dividerEnd.animate();
                if (dividerEndAnim != null) {
                    ViewPropertyAnimator dividerEndAnimScaleX = dividerEndAnim.scaleX(1f);
                    if (dividerEndAnimScaleX != null) {
                        ViewPropertyAnimator dividerEndAnimScaleXDur = dividerEndAnimScaleX.setDuration(600);
                        if (dividerEndAnimScaleXDur != null) {
                            ViewPropertyAnimator dividerEndAnimScaleXDurDelay = dividerEndAnimScaleXDur.setStartDelay(delay);
                            if (dividerEndAnimScaleXDurDelay != null) {
                                dividerEndAnimScaleXDurDelay.start();
                            }
                        }
                    }
                }
            }

            holder.itemView.animate().alpha(1f).setDuration(350).setStartDelay(delay)
                    .setListener(new CallbackAnimatorListener(
                                    null,
                                    new FadeScaleEndAction(holder, itemAnimator),
                                    new FadeScaleCancelAction(itemAnimator, holder),
                                    new FadeScaleStartAction(itemAnimator, holder)
                            )
                    ).start();
            return Unit.INSTANCE;
        });
        forEachAndClear(pendingFades, holder -> {
            ChatItemAnimator itemAnimator = ChatItemAnimator.this;
            itemAnimator.runningFades.add(holder);

            View contentsView = itemAnimator.getContentsView(holder);

            // Contents fade in immediately with no delay, even during a move pass.
            if (contentsView != null) {
                ViewPropertyAnimator contentsViewAnim = contentsView.animate();
                if (contentsViewAnim != null) {
                    ViewPropertyAnimator contentsViewAnimAlpha = contentsViewAnim.alpha(1f);
                    if (contentsViewAnimAlpha != null) {
                        ViewPropertyAnimator contentsViewAnimAlphaDur = contentsViewAnimAlpha.setDuration(350);
                        if (contentsViewAnimAlphaDur != null) {
                            ViewPropertyAnimator contentsViewAnimAlphaDurDelay = contentsViewAnimAlphaDur.setStartDelay(0);
                            if (contentsViewAnimAlphaDurDelay != null) {
                                contentsViewAnimAlphaDurDelay.start();
                            }
                        }
                    }
                }
            }

            View outlineView = itemAnimator.getOutlineView(holder);
            if (outlineView != null) {
                ViewPropertyAnimator outlineViewAnim = outlineView.animate();
                if (outlineViewAnim != null) {
                    ViewPropertyAnimator outlineViewAnimAlpha = outlineViewAnim.alpha(1f);
                    if (outlineViewAnimAlpha != null) {
                        // The outline waits 350 ms during a move pass; otherwise it fades together
                        // with the contents.
                        ViewPropertyAnimator outlineViewAnimAlphaDelay = outlineViewAnimAlpha.setStartDelay(itemAnimator.isPendingChange ? 350 : 0);
                        if (outlineViewAnimAlphaDelay != null) {
                            ViewPropertyAnimator outlineViewAnimAlphaDelayDur = outlineViewAnimAlphaDelay.setDuration(350);
                            if (outlineViewAnimAlphaDelayDur != null) {
                                outlineViewAnimAlphaDelayDur.start();
                            }
                        }
                    }
                }
            }

            // Only the avatar animation carries the Fade listener, while the contents and outline
            // fades have none. A holder without an avatar view therefore gets no start, end or
            // cancel callback from this pass.
            View avatarView = itemAnimator.getAvatarView(holder);
            if (avatarView != null) {
                avatarView.animate().setDuration(350).translationY(0f)
                        .setListener(new CallbackAnimatorListener(
                                        null,
                                        new FadeEndAction(holder, itemAnimator),
                                        new FadeCancelAction(itemAnimator, holder),
                                        new FadeStartAction(itemAnimator, holder)
                                )
                        )
                        .start();
            }

            return Unit.INSTANCE;
        });

        forEachAndClear(pendingReplaces, holder -> {
            ChatItemAnimator itemAnimator = ChatItemAnimator.this;
            // Replacing holders are tracked in runningFadeOuts while their outline grows.
            itemAnimator.runningFadeOuts.add(holder);

            View contentsView = itemAnimator.getContentsView(holder);
            if (contentsView != null) {
                ViewPropertyAnimator contentsViewAnim = contentsView.animate();
                if (contentsViewAnim != null) {
                    ViewPropertyAnimator contentsViewAnimAlpha = contentsViewAnim.alpha(1f);
                    if (contentsViewAnimAlpha != null) {
                        ViewPropertyAnimator contentsViewAnimAlphaDur = contentsViewAnimAlpha.setDuration(350);
                        if (contentsViewAnimAlphaDur != null) {
                            // Contents wait 350 ms, the length of the outline growth that starts
                            // with no delay, so they fade in after the bubble reaches its target
                            // size.
                            ViewPropertyAnimator contentsViewAnimAlphaDurDelay = contentsViewAnimAlphaDur.setStartDelay(350);
                            if (contentsViewAnimAlphaDurDelay != null) {
                                contentsViewAnimAlphaDurDelay.start();
                            }
                        }
                    }
                }
            }

            View outlineView = itemAnimator.getOutlineView(holder);
            if (outlineView != null) {
                CallbackAnimatorListener listener = new CallbackAnimatorListener(
                        null,
                        new GrowEndAction(itemAnimator, outlineView, holder),
                        new GrowCancelAction(itemAnimator, holder),
                        new GrowStartAction(itemAnimator, holder)
                );
                // The start size is what animateAdd() set from the typing-bubble dimensions, and a
                // missing GrowData gives a target of 0. With a 60 by 40 start and a 200 by 80
                // target, the update listener receives deltas 140 and 40 plus the start size.
                int prevWidth = outlineView.getLayoutParams().width;
                GrowData growDataVal = itemAnimator.growData.get(holder);
                int targetWidth = growDataVal == null ? 0 : growDataVal.targetWidth;
                int prevHeight = outlineView.getLayoutParams().height;
                GrowData growDataVal2 = itemAnimator.growData.get(holder);
                int targetHeight = growDataVal2 == null ? 0 : growDataVal2.targetHeight;

                // Grow the outline from its current size to the recorded target size
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.addUpdateListener(new ResizeUpdateListener(targetWidth - prevWidth, targetHeight - prevHeight, outlineView, prevWidth, prevHeight));
                animator.setDuration(350);
                animator.setStartDelay(0);
                // The ValueAnimator's own listener wraps the Grow listener built above in the
                // GrowAnimator start, end and cancel actions and adds AnimatorCleanupTask, which
                // is handed the holder and this animator.
                animator.addListener(new CallbackAnimatorListener(
                        new GrowAnimatorStart(listener),
                        new AnimatorCleanupTask(itemAnimator, holder, animator, listener),
                        new GrowAnimatorEnd(listener),
                        new GrowAnimatorCancel(listener)
                ));
                // The animator is stored before start() so cancelAnimations() can reach it at
                // once; an existing list, possibly emptied by an earlier cancel, is appended to.
                if (itemAnimator.animators.containsKey(holder)) {
                    List<ValueAnimator> animList = itemAnimator.animators.get(holder);
                    animList.add(animator);
                } else {
                    itemAnimator.animators.put(holder, new ArrayList<>(Arrays.asList(animator)));
                }
                animator.start();
            }

            return Unit.INSTANCE;
        });
        // Clearing the flag here means the next pass has no move-related offsets or delays unless
        // animateMove() runs again before it.
        isPendingChange = false;
    }

    /**
     * Pending lists are not counted, so this is false between the animate* calls and
     * runPendingAnimations().
     */
    @Override public boolean isRunning() {
        return !runningTranslations.isEmpty()
                || !runningScales.isEmpty()
                || !runningFades.isEmpty()
                || !runningFadeOuts.isEmpty();
    }

    /**
     * Pending entries are first set to their final values and passed to dispatchAnimationFinished(); only after that are
     * animations still running cancelled.
     */
    @Override public void endAnimations() {
        // One local is reused for three lists. Each loop resets and reports every queued holder,
        // then clears its list so a later runPendingAnimations() finds nothing left for them.
        List<ChatBubbleViewHolder> allPending = pendingTranslations;
        for (ChatBubbleViewHolder holder : allPending) {
            ChatItemAnimator.resetTranslationY(this, holder);
            dispatchAnimationFinished(holder);
        }
        allPending.clear();
        allPending = pendingScales;
        for (ChatBubbleViewHolder holder : allPending) {
            ChatItemAnimator.resetScaleAndAlpha(this, holder);
            dispatchAnimationFinished(holder);
        }
        allPending.clear();
        forEachAndClear(pendingReplaces, holder -> {
            ChatItemAnimator.restoreBubbleState(ChatItemAnimator.this, holder);
            ChatItemAnimator.this.dispatchAnimationFinished(holder);
            return Unit.INSTANCE;
        });
        allPending = pendingFades;
        for (ChatBubbleViewHolder holder : allPending) {
            ChatItemAnimator.resetAllViews(this, holder);
            dispatchAnimationFinished(holder);
        }
        allPending.clear();

        // Finally cancel all running animations
        for (ChatBubbleViewHolder item : new ArrayList<>(runningTranslations)) {
            cancelAnimations(item);
        }
        for (ChatBubbleViewHolder item : new ArrayList<>(runningScales)) {
            cancelAnimations(item);
        }
        for (ChatBubbleViewHolder item : new ArrayList<>(runningFades)) {
            cancelAnimations(item);
        }
        for (ChatBubbleViewHolder item : new ArrayList<>(runningFadeOuts)) {
            cancelAnimations(item);
        }
    }

    /**
     * Final value of a move: a translation of 0 leaves the view at its laid-out position.
     */
    public static final void resetTranslationY(ChatItemAnimator itemAnimator, ChatBubbleViewHolder holder) {
        holder.itemView.setTranslationY(0);
    }

    public static final void resetScaleAndAlpha(ChatItemAnimator itemAnimator, ChatBubbleViewHolder holder) {
        holder.itemView.setAlpha(1);
        View dividerStart = itemAnimator.getDividerStartView(holder);
        if (dividerStart != null) {
            dividerStart.setScaleX(1f);
        }
        View dividerEnd = itemAnimator.getDividerEndView(holder);
        if (dividerEnd != null) {
            dividerEnd.setScaleX(1f);
        }
    }

    /**
     * Final state of a replacing bubble: contents opaque, outline aligned to all four edges of the
     * contents and sized to the GrowData values, or 0 by 0 when none was recorded.
     */
    public static final void restoreBubbleState(ChatItemAnimator itemAnimator, ChatBubbleViewHolder holder) {
        View contentsView = itemAnimator.getContentsView(holder);
        if (contentsView != null) {
            contentsView.setAlpha(1);
        }
        View outlineView = itemAnimator.getOutlineView(holder);
        if (outlineView != null) {
            itemAnimator.applyBubbleLayout(outlineView);

            GrowData growDataVal = itemAnimator.growData.get(holder);
            Integer targetWidth = growDataVal == null ? 0 : Integer.valueOf(growDataVal.targetWidth);

            GrowData growDataVal2 = itemAnimator.growData.get(holder);
            Integer targetHeight = growDataVal2 == null ? 0 : Integer.valueOf(growDataVal2.targetHeight);

            ViewStylingKt.setLayoutSize(outlineView, targetWidth.intValue(), targetHeight.intValue());
        }
    }

    /**
     * Final state of the typing fade: contents and outline opaque and the avatar back at
     * translation 0.
     */
    public static final void resetAllViews(ChatItemAnimator itemAnimator, ChatBubbleViewHolder holder) {
        View contentsView = itemAnimator.getContentsView(holder);
        if (contentsView != null) {
            contentsView.setAlpha(1);
        }
        View outlineView = itemAnimator.getOutlineView(holder);
        if (outlineView != null) {
            outlineView.setAlpha(1);
        }
        View avatarView = itemAnimator.getAvatarView(holder);
        if (avatarView != null) {
            avatarView.setTranslationY(0);
        }
    }

    /**
     * Aligning all four edges to the contents makes the outline match the contents box. This
     * replaces the two-rule params set in animateAdd().
     */
    public final void applyBubbleLayout(View view) {
        RelativeLayout.LayoutParams contentsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int relativeTo = ViewIds2.contents;
        contentsParams.addRule(RelativeLayout.ALIGN_TOP, relativeTo);
        contentsParams.addRule(RelativeLayout.ALIGN_BOTTOM, relativeTo);
        contentsParams.addRule(RelativeLayout.ALIGN_START, relativeTo);
        contentsParams.addRule(RelativeLayout.ALIGN_END, relativeTo);
        view.setLayoutParams(contentsParams);
    }

    /**
     * Runs action on each element in order, then empties the list. Action must not add to or
     * remove from the list, since the ArrayList iterator would then throw
     * ConcurrentModificationException.
     */
    public final <T> void forEachAndClear(List<T> list, Function1<? super T, Unit> action) {
        for (T it : list) {
            action.invoke(it);
        }
        list.clear();
    }

    /**
     * findViewById() searches the item's view tree and returns null when the id is absent, which
     * is why every caller checks the result.
     */
    public final View getOutlineView(ChatBubbleViewHolder holder) {
        return holder.itemView.findViewById(ViewIds2.outline);
    }

    public final View getContentsView(ChatBubbleViewHolder holder) {
        return holder.itemView.findViewById(ViewIds2.contents);
    }

    public final View getAvatarView(ChatBubbleViewHolder holder) {
        return holder.itemView.findViewById(ViewIds2.avatar);
    }

    public final View getDividerStartView(ChatBubbleViewHolder holder) {
        return holder.itemView.findViewById(ViewIds2.dividerStart);
    }

    public final View getDividerEndView(ChatBubbleViewHolder holder) {
        return holder.itemView.findViewById(ViewIds2.dividerEnd);
    }
}
