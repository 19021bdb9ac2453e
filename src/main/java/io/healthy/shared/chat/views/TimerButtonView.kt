/*
 * A countdown button. updateCountdown writes the remaining count into both labels and posts itself
 * on a main-thread handler every tickIntervalMillis, one step lower each time. At zero,
 * showFinished fills the reveal layout, shows the finished text and makes the button clickable.
 * The three string ids and the interval default to 0 and must be set before counting starts.
 */
package io.healthy.shared.chat.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.healthy.shared.views.StyledTextView
import unnamed.Drawables
import unnamed.Layouts
import unnamed.ViewIds
import unnamed.setDebouncedClickListener

class TimerButtonView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    lateinit var timerText: StyledTextView
    lateinit var buttonText: StyledTextView
    lateinit var revealingFrameLayout: RevealingFrameLayout

    var buttonClickListener: (() -> Unit)? = null
    var tickIntervalMillis: Long = 0L
    var pluralStringRes: Int = 0
    var singularStringRes: Int = 0
    var finishedTextRes: Int = 0

    /**
     * Bound to the main looper, so every tick updates the views on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Starts true and is set true again in showFinished.
     */
    var finished = true

    init {
        val view = LayoutInflater.from(context).inflate(Layouts.chat_view_timer_button, this, true)
        timerText = view.findViewById(ViewIds.timerText)
        buttonText = view.findViewById(ViewIds.buttonText)
        revealingFrameLayout = view.findViewById(ViewIds.revealingFrameLayout)
        setBackgroundResource(Drawables.chat_default_background)
        visibility = View.GONE
    }

    /**
     * Starting at 3 shows 3 and 2 with the plural string and 1 with the singular one, then calls
     * showFinished on the fourth tick.
     */
    fun updateCountdown(secondsRemaining: Int) {
        if (secondsRemaining == 0) {
            showFinished()
        } else {
            val textRes = if (secondsRemaining == 1) singularStringRes else pluralStringRes
            // The string must take the count as a format argument.
            val formattedText = resources.getString(textRes, secondsRemaining)
            timerText.text = formattedText
            buttonText.text = formattedText
            handler.postDelayed({ updateCountdown(secondsRemaining - 1) }, tickIntervalMillis)
        }
    }

    fun showFinished() {
        finished = true
        // Cancels the fill animation first so that it cannot overwrite the forced full progress.
        revealingFrameLayout.stopAnimation()
        revealingFrameLayout.progress = 1f
        buttonText.text = resources.getString(finishedTextRes)
        // Only buttonText gets the click handler, and only once the countdown has finished.
        buttonText.setDebouncedClickListener {
            buttonClickListener?.invoke()
        }
        buttonText.isClickable = true
    }
}
