/*
 * Inflates a chat answer view that holds either one icon-and-text button or a two-button
 * container, and binds option titles, icons and click handlers that report the chosen option's
 * index through buttonClickListener. Assigning style restyles the single button at once, and
 * applyStyle and applyTextStyle copy the same style values onto other views on request. animateIn
 * and animateOut fade and slide the whole view, and the shared disabled flag makes each skip its
 * work while an animation is running. The container consumes every touch that its children leave
 * unhandled.
 */
package io.healthy.shared.chat.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import io.healthy.shared.views.StyledTextView
import unnamed.InAppButton.ButtonOption
import unnamed.ButtonInterpolator
import unnamed.ChatItemState.ButtonStyle
import unnamed.Dimensions
import unnamed.Drawables
import unnamed.Layouts
import unnamed.ViewIds
import unnamed.applyFontStyle
import unnamed.getDimension
import unnamed.getDrawableId
import unnamed.getStringByName
import unnamed.getPixelSize
import unnamed.setDebouncedClickListener
import unnamed.setLayoutSizeFromResources
import unnamed.setMarginAll
import unnamed.setMarginsNullable
import unnamed.setRippleBackground
import unnamed.setScaledTextSize
import unnamed.setTextColorRes
import unnamed.setHeightAndMargins

class ButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var singleButton: LinearLayout
    lateinit var multiButtonContainer: LinearLayout
    lateinit var singleButtonIcon: AppCompatImageView
    lateinit var singleButtonText: StyledTextView
    lateinit var multiButton1: StyledTextView
    lateinit var multiButton2: StyledTextView
    /**
     * Receives the index into the options list passed to bindItem, not a view id.
     */
    var buttonClickListener: ((position: Int) -> Unit)? = null
    var style: ButtonStyle? = null
        set(value) {
            // Assigning null leaves the current look unchanged, because applyStyle does nothing
            // when style is null.
            field = value
            applyStyle(singleButton, singleButtonText, false)
        }
    /**
     * Set only when an animation actually starts, after any start delay, and cleared in its end
     * action; animateIn and animateOut both check it.
     */
    private var disabled: Boolean = false
    /**
     * The custom interpolator is used only for animateIn; animateOut uses the linear one.
     */
    private val interpolator = ButtonInterpolator()
    private val linearInterpolator = LinearInterpolator()

    init {
        // With attachToRoot true the returned view is this layout, so every lookup below searches
        // this view's own children once.
        val view = LayoutInflater.from(context).inflate(Layouts.chat_view_button, this, true)
        singleButton = view.findViewById(ViewIds.singleButton)
        multiButtonContainer = view.findViewById(ViewIds.multiButtonContainer)
        singleButtonIcon = view.findViewById(ViewIds.singleButtonIcon)
        singleButtonText = view.findViewById(ViewIds.singleButtonText)
        multiButton1 = view.findViewById(ViewIds.multiButton1)
        multiButton2 = view.findViewById(ViewIds.multiButton2)
        setBackgroundResource(Drawables.chat_default_background)
    }

    /**
     * position must be a valid index into options or the lookup throws. Taps go to buttonView when
     * given, else to textView. With no icon the id is 0, which ImageView treats as no image, and
     * with no imageView no icon is set.
     */
    fun bindItem(
        options: List<ButtonOption>,
        position: Int,
        textView: TextView,
        buttonView: View? = null,
        imageView: AppCompatImageView? = null,
    ) {
        val item = options[position]
        val clickTarget = buttonView ?: textView
        textView.text = getStringByName(item.title)
        val drawable = item.icon?.let {
            getDrawableId(it)
        } ?: 0
        imageView?.setImageResource(drawable)
        clickTarget.setDebouncedClickListener {
            buttonClickListener?.invoke(position)
        }
        // Clicks are re-enabled on every bind, even if the target was made unclickable earlier.
        clickTarget.isClickable = true
    }

    /**
     * The single button wins when both are visible; if neither is visible nothing changes.
     */
    fun enableVisibleButtons() {
        if (singleButton.isVisible) {
            val visibleButton = arrayOf<View>(singleButton)
            visibleButton.setViewsClickable(true)
        } else if (multiButtonContainer.isVisible) {
            val visibleButtons = arrayOf<View>(multiButton1, multiButton2)
            visibleButtons.setViewsClickable(true)
        }
    }

    /**
     * Fades the whole view to alpha 0 over 200 ms, then hides clickedView and calls
     * onAnimationEnd. If an animation is running it returns at once and onAnimationEnd never runs.
     * The container keeps alpha 0 afterwards until animateIn resets it.
     */
    fun animateOut(clickedView: View, onAnimationEnd: () -> Unit) {
        if (disabled) return

        // Hide view
        animate()
            .setDuration(200)
            .setStartDelay(0)
            .setInterpolator(linearInterpolator)
            .alpha(0f)
            .withStartAction {
                disabled = true
            }
            .withEndAction {
                // Remove view
                clickedView.visibility = View.GONE
                disabled = false
                onAnimationEnd()
            }
            .start()
    }

    /**
     * A member extension, so it can be called only inside ButtonView.
     */
    fun Array<View>.setViewsClickable(clickable: Boolean) {
        forEach {
            it.isClickable = clickable
        }
    }

    /**
     * Runs only when clickedView is not yet visible and no animation is running. The container
     * first jumps down by the translation dimension at alpha 0, then after 300 ms slides back and
     * fades in over 200 ms.
     */
    fun animateIn(clickedView: View) {
        if (clickedView.visibility != View.VISIBLE && !disabled) {
            translationY = getDimension(Dimensions.chat_button_translation_animation)
            alpha = 0.0f
            clickedView.visibility = View.VISIBLE
            animate()
                .setDuration(200)
                .setStartDelay(300)
                .setInterpolator(interpolator)
                .alpha(1f)
                .translationY(0f)
                .withStartAction {
                    disabled = true
                }
                .withEndAction {
                    disabled = false
                }
                .start()
        }
    }

    /**
     * Returns null and changes nothing when style is null.
     */
    fun applyStyle(
        containerView: View,
        textView: TextView,
        isMultiButton: Boolean,
    ) = style?.let {
        containerView.setLayoutSizeFromResources(null, it.height)
        if (isMultiButton) {
            // Sets all margins from the resource, then sets the top margin again from the same
            // resource's pixel size.
            containerView.setMarginAll(it.margin)
            containerView.setMarginsNullable(top = containerView.getPixelSize(it.margin))
        } else {
            val margin = containerView.getPixelSize(it.margin)
            containerView.setMarginsNullable(margin, margin, margin, margin)
        }
        textView.setScaledTextSize(it.textSize)
        textView.apply {
            // Both branches use the multi text colour and, below, the multi background.
            setTextColorRes(it.multiTextColor)
            applyFontStyle(it.fontFamily, it.fontStyle)
        }
        containerView.setRippleBackground(
            backgroundColor = it.multiBackground,
            rippleColor = it.rippleColor
        )
    }

    /**
     * Unlike applyStyle, this uses the plain text colour and background, sets the height with zero
     * margins and passes a ripple colour of 0.
     */
    fun applyTextStyle(
        view: TextView,
    ) = style?.let {
        view.setHeightAndMargins(it.height, 0)
        view.setScaledTextSize(it.textSize)
        view.setTextColorRes(it.textColor)
        view.applyFontStyle(it.fontFamily, it.fontStyle)
        view.setRippleBackground(backgroundColor = it.background, rippleColor = 0)
    }

    /**
     * Returning true stops the event here, so neither the parent nor views stacked behind this one
     * receive it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes every touch event that reaches the container itself.
        return true
    }
}
