/*
 * Applies the chat's current state to the ChatFragment's views when posted as a Runnable; mode 0
 * does a full refresh and any other mode only scrolls the list to the end. A full refresh syncs
 * the sound setting, reconciles the adapter's items with the state's items, and then collapses the
 * app bar or scrolls if the list was at the bottom. It then shows or hides the button bar or
 * free-text input to match the last state item, resumes a stopped timer view from the stored start
 * time, and lays item decorations out again. After resuming a timer it posts a mode 1 instance, so
 * the scroll happens on a later main-thread pass.
 */
package unnamed

import android.content.Context
import android.os.IBinder
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import io.healthy.dip.R
import io.healthy.shared.chat.views.ButtonView
import io.healthy.shared.chat.views.FreeTextView
import io.healthy.shared.chat.views.TimerButtonView
import io.healthy.shared.views.StyledTextView

/**
 * mode selects the work: 0 runs the full refresh below, and every other value falls through to the
 * scroll-only branch.
 */
class ChatViewUpdater(@JvmField val owner: ChatFragment, @JvmField val mode: Int) : Runnable {
  override fun run() {
    when (mode) {
      0 -> {
        val state = owner.chat.state
        // The player and menu icon are touched only when the flag changed, so repeated refreshes
        // with the same setting do nothing here; a missing menu item just gets no icon.
        if (owner.soundOn != state.isSoundOn) {
          owner.soundOn = state.isSoundOn
          owner.soundPlayer.setSoundOn(owner.soundOn)
          owner.toolbar.menu.findItem(R.id.action_sound)?.setIcon(
            if (owner.soundOn) owner.soundOnIcon else owner.soundOffIcon
          )
        }
        // This check must run before the items change. A transition counts as being at the bottom;
        // otherwise the list is at the bottom when the last visible position is the final index,
        // e.g. position 9 with 10 items.
        val wasAtBottom: Boolean = if (state.isTransitioning) true else {
          owner.layoutManager.findLastVisibleItemPosition() == owner.adapter.getItemCount() - 1
        }
        val adapter: ChatAdapter = owner.adapter
        val newItems: List<ChatItem> = state.items
        val dropAndInsert: Boolean = state.isJumping
        // The list is left as it is when the newest state item and the newest shown item have the
        // same id, which includes both being empty.
        if (newItems.lastOrNull()?.id != adapter.chatItems.lastOrNull()?.id) {
          // && binds tighter than ||, so the list is rebuilt on first load with more than one
          // item, or on any jump even when items are already shown.
          if (adapter.chatItems.isEmpty() && newItems.size > 1 || dropAndInsert) {
            if (dropAndInsert) {
              adapter.chatItems.clear()
            }
            val currentItems: MutableList<ChatItem> = adapter.chatItems
            if (!newItems.isEmpty()) {
              // Highlights on incoming items are cleared before they are shown.
              newItems.filterIsInstance<ChatHighlightItem>().forEach {
                it.isHighlighted = false
              }
              // Every item except the last is kept only if it is a message; with [m1, m2, button],
              // m1 and m2 are added and the button is handled below.
              val subItems: List<ChatItem> = newItems.subList(0, newItems.lastIndex).filter {
                ChatItemPredicates.isMessage(it)
              }
              currentItems.addAll(subItems)
              if (!currentItems.isEmpty()) {
                // Flags are refreshed on every shown item but the newest; the newest is refreshed
                // only if an interactive item is appended after it.
                currentItems.subList(0, currentItems.lastIndex).forEach(
                  adapter::updateItemFlags
                )
              }
              // The final state item is appended only when it is interactive, so a trailing
              // message is not added on this path.
              if (ChatItemPredicates.isInteractive(newItems.last())) {
                currentItems.lastOrNull()?.let {
                  adapter.updateItemFlags(it)
                }
                currentItems.add(newItems.last())
              }
            }
            // A single full notify covers all the additions and flag changes above.
            adapter.notifyDataSetChanged()
          } else {
            // Incremental path: only an interactive newest item is applied, and a new
            // non-interactive last item leaves the shown list unchanged.
            newItems.lastOrNull()?.let {
              if (ChatItemPredicates.isInteractive(it)) {
                val lastOfCurrent: ChatItem? = adapter.chatItems.lastOrNull()
                // An empty list or a list ending in a message keeps its last item and refreshes
                // that item's flags; a list ending in an interactive item has it replaced, so at
                // most one interactive item sits at the end.
                if (lastOfCurrent == null || ChatItemPredicates.isMessage(lastOfCurrent)) {
                  val lastOfCurrent2: ChatItem? = adapter.chatItems.lastOrNull()
                  // The holder is rebound in place only when updateItemFlags returns true and the
                  // holder for the last position is currently laid out.
                  if (lastOfCurrent2 != null && adapter.updateItemFlags(lastOfCurrent2)) {
                    val recyclerView: RecyclerView? = adapter.recyclerView
                    if (recyclerView != null) {
                      val viewHolder = recyclerView.findViewHolderForAdapterPosition(adapter.chatItems.lastIndex)
                      if (viewHolder is ChatViewHolder) {
                        viewHolder.update(adapter.chatItems.last())
                      }
                    }
                  }
                } else {
                  adapter.notifyItemRemoved(adapter.chatItems.lastIndex)
                  adapter.chatItems.removeAt(adapter.chatItems.lastIndex)
                }
                val last: ChatItem = newItems.last()
                when {
                  // Video for either message type is loaded before the item is added to the list.
                  last is ChatMessageItem -> {
                    adapter.loadRawVideo(last.video)
                  }
                  last is ChatMessageItem2 -> {
                    adapter.loadRawVideo(last.video)
                  }
                }
                adapter.chatItems.add(last)
                adapter.notifyItemInserted(adapter.chatItems.lastIndex)
              }
            }
          }
        }
        // With more than two items, a listener is attached before the app bar is collapsed so that
        // it sees the offset change; shorter lists scroll straight to the end.
        if (wasAtBottom) {
          if (owner.adapter.getItemCount() > 2) {
            val ignore: Boolean = state.isJumping
            val appBarLayout: AppBarLayout = owner.appBar
            appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(owner, ignore))
            appBarLayout.setExpanded(false, true)
          } else {
            owner.scrollToEnd(false)
          }
        }
        val last: ChatItem? = state.items.lastOrNull()
        when {
          last is InAppButton -> {
            val buttonView: ButtonView = owner.buttonView
            val buttonBubble: InAppButton = last
            // When a group of buttons is already visible, nothing is rebound. One option uses the
            // single button, and otherwise options 0 and 1 fill the two multi buttons.
            if (buttonView.singleButton.getVisibility() == View.VISIBLE
              || buttonView.multiButtonContainer.getVisibility() == View.VISIBLE) {
              // Buttons are already on screen.
            } else if (buttonBubble.options.size == 1) {
              buttonView.bindItem(
                buttonBubble.options,
                0,
                buttonView.singleButtonText,
                buttonView.singleButton,
                buttonView.singleButtonIcon
              )
              buttonView.animateIn(buttonView.singleButton)
            } else {
              when (buttonBubble.style) {
                // DEFAULT gives both buttons the text style and shows dividers before and between
                // them.
                InAppButton.ButtonStyle.DEFAULT -> {
                  buttonView.applyTextStyle(buttonView.multiButton1)
                  buttonView.applyTextStyle(buttonView.multiButton2)
                  buttonView.multiButtonContainer.setShowDividers(
                    LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE
                  )
                }
                // PRIORITY styles the first button with applyStyle, copies the view's style onto
                // the second by hand, and hides the dividers; if the view has no style, the second
                // button keeps its current look.
                InAppButton.ButtonStyle.PRIORITY -> {
                  val btn1: StyledTextView = buttonView.multiButton1
                  buttonView.applyStyle(btn1, btn1, true)
                  val btn2: StyledTextView = buttonView.multiButton2
                  buttonView.style?.let {
                    TextViewCompat.setTextAppearance(btn2, it.textAppearance)
                    btn2.setMarginAll(it.margin)
                    btn2.setMarginsNullable(
                      bottom = btn2.getPixelSize(it.margin)
                    )
                    btn2.setTextColorRes(it.textColor)
                    btn2.setScaledTextSize(it.textSize)
                    btn2.applyPadding(it.paddingHorizontal, it.paddingVertical)
                    btn2.setRippleBackground(
                      R.drawable.chat_default_background,
                      it.rippleColor
                    )
                  }
                  buttonView.multiButtonContainer.setShowDividers(
                    LinearLayout.SHOW_DIVIDER_NONE
                  )
                }
              }
              buttonView.bindItem(
                buttonBubble.options,
                0,
                buttonView.multiButton1
              )
              buttonView.bindItem(
                buttonBubble.options,
                1,
                buttonView.multiButton2
              )
              buttonView.animateIn(buttonView.multiButtonContainer)
            }
          }
          // The validator, keyboard type and optional hint are set before focus is requested, and
          // then the keyboard is forced open and the view fades in over 300 ms from fully
          // transparent.
          last is FreeText -> {
            val freeTextView: FreeTextView = owner.freeTextView
            val freeTextBubble: FreeText = last
            freeTextView.validator = freeTextBubble
            val editText: EditText = freeTextView.input
            editText.setInputType(
              when (freeTextBubble.keyboardType) {
                FreeText.KeyboardType.DEFAULT -> InputType.TYPE_CLASS_TEXT
                FreeText.KeyboardType.NUMBERS -> InputType.TYPE_CLASS_NUMBER
              }
            )
            freeTextBubble.hint?.let {
              freeTextView.input.setHint(freeTextView.getStringByName(it))
            }
            val editText2: EditText = freeTextView.input
            editText2.requestFocus()
            val inputMethodManager: InputMethodManager =
              editText2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val windowToken: IBinder? = editText2.getWindowToken()
            inputMethodManager.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0)
            freeTextView.setAlpha(0.0f)
            freeTextView.setVisibility(View.VISIBLE)
            freeTextView.animate().setDuration(300L).alpha(1.0f).start()
          }
          else -> {
            // For any other last item, the visible button group stops taking clicks before it
            // animates out, so taps during the animation do nothing; the keyboard is then closed
            // and the free-text view fades out.
            val buttonView: ButtonView = owner.buttonView
            if (buttonView.singleButton.getVisibility() == View.VISIBLE) {
              with(buttonView) { arrayOf<View>(singleButton).setViewsClickable(false) }
              buttonView.animateOut(buttonView.singleButton) {}
            } else if (buttonView.multiButtonContainer.getVisibility() == View.VISIBLE) {
              with(buttonView) { arrayOf<View>(multiButton1, multiButton2).setViewsClickable(false) }
              buttonView.animateOut(buttonView.multiButtonContainer) {}
            }
            val freeTextView: FreeTextView = owner.freeTextView
            val editText: EditText = freeTextView.input
            val inputMethodManager: InputMethodManager =
              editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val windowToken: IBinder? = editText.getWindowToken()
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            freeTextView.animate().setDuration(300L).alpha(0.0f).withEndAction(
              FadeOutEndAction(freeTextView)
            ).start()
          }
        }
        // A zero start time means that no timer is running.
        if (state.timerStartedAt != 0L) {
          val timerView: TimerButtonView = owner.timerButtonView
          // Only a finished timer view is set up again, so a countdown that is already running is
          // left alone.
          if (timerView.finished) {
            // A non-zero start time requires a timer item in the list; otherwise error throws an
            // IllegalStateException.
            val timerButton: TimerButtonBubble =
              state.items.firstOrNull() { it is TimerButtonBubble } as? TimerButtonBubble
              ?: error("timerStartedAt is set, but list doesn't contain a TimerButton")
            val startedAt: Long = state.timerStartedAt
            if (timerView.finished) {
              timerView.pluralStringRes = timerView.getStringId(timerButton.pluralTitle)
              timerView.singularStringRes = timerView.getStringId(timerButton.singularTitle)
              timerView.finishedTextRes = timerView.getStringId(timerButton.clickableTitle)
              val data = timerButton.config
              val countdownDuration: Int = data.duration
              val countdownSteps: Int = data.steps
              val durationSeconds: Long = countdownDuration.toLong()
              val stepCount: Long = countdownSteps.toLong()
              // The interval spreads the duration evenly over the steps, e.g. 60 seconds over 12
              // steps gives 5000 ms per tick.
              timerView.tickIntervalMillis = durationSeconds * 1000L / stepCount
              // Seconds left, counted from when the timer was started.
              val remainingSeconds: Long =
                Math.max(durationSeconds - (System.currentTimeMillis() - startedAt) / 1000L, 0L)
              // Example: duration 60, 12 steps, started 15 s ago gives remaining 45,
              // remainingSteps 12*45/60 = 9 and progress 1 - 45/60 = 0.25; past the end, max
              // clamps the remaining time to 0.
              val remainingSteps: Long = stepCount * remainingSeconds / durationSeconds
              val progress: Float = 1.0f - remainingSeconds.toFloat() / countdownDuration
              timerView.setVisibility(View.VISIBLE)
              // An expired timer shows its finished state at once; otherwise the fill animation
              // runs for the remaining milliseconds and the countdown resumes at remainingSteps.
              if (remainingSeconds == 0L) {
                timerView.showFinished()
              } else {
                timerView.finished = false
                timerView.revealingFrameLayout.progress = progress
                timerView.revealingFrameLayout.animateFill(remainingSeconds * 1000L)
                timerView.updateCountdown(remainingSteps.toInt())
              }
            }
            // Posting to the timer view runs the scroll-only mode on a later main-thread pass,
            // after this visibility change.
            timerView.post(ChatViewUpdater(owner, 1))
          }
        }
        // Invalidates item decorations so they are laid out again.
        val recyclerView: RecyclerView = owner.recyclerView
        recyclerView.invalidateItemDecorations()
      }
      else -> {
        // Any non-zero mode does nothing but scroll the list to the end.
        owner.scrollToEnd(false)
      }
    }
  }
}
