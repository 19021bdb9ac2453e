package unnamed

import android.animation.TimeInterpolator
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.SystemClock
import android.text.Layout
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import io.healthy.dip.R

// View helpers of the chat screens. Int arguments are resource ids unless the name says pixels.

/** Returns 0 when the app's package has no resource with this name and type. */
fun View.getResourceId(name: String, type: String): Int =
    resources.getIdentifier(name, type, context.packageName)

fun View.getDimension(dimenRes: Int): Float = resources.getDimension(dimenRes)

fun View.getPixelSize(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

fun View.getColorFromRes(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun View.getStringId(name: String): Int = getResourceId(name, "string")

/** An unknown name gives identifier 0, and getString then throws Resources.NotFoundException. */
fun View.getStringByName(name: String): String = resources.getString(getStringId(name))

/** The string resource this names, looked up through view's resources. */
fun String.getStringByName(view: View): String = view.getStringByName(this)

fun View.getDrawableId(name: String): Int = getResourceId(name, "drawable")

/** The second argument is the corner radius (a dimension); 0 gives square corners. */
fun View.setRippleBackground(backgroundColor: Int, rippleColor: Int) {
    val color = getColorFromRes(backgroundColor)
    val ripple = getColorFromRes(R.color.chat_ripple)
    // Eight values give an x and a y radius for each of the four corners.
    val radii = FloatArray(8) { if (rippleColor != 0) getDimension(rippleColor) else 0.0f }
    val shapeDrawable = ShapeDrawable(RoundRectShape(radii, null, null))
    shapeDrawable.paint.color = color
    val maskDrawable = ShapeDrawable(RoundRectShape(radii, null, null))
    // Only the mask's alpha matters; it confines the ripple to the rounded shape.
    maskDrawable.paint.color = -1
    background = RippleDrawable(ColorStateList.valueOf(ripple), shapeDrawable, maskDrawable)
}

fun View.setRoundedBackground(radiusRes: Int) {
    val radius = getDimension(radiusRes)
    val shapeDrawable = ShapeDrawable(RoundRectShape(FloatArray(8) { radius }, null, null))
    shapeDrawable.paint.color = -1
    background = shapeDrawable
    // Clips the view's content to the rounded outline of its background.
    clipToOutline = true
}

fun View.setRoundedOutlineBackground(radiusRes: Int) {
    val radius = getDimension(radiusRes)
    val gradientDrawable = GradientDrawable()
    gradientDrawable.cornerRadii = FloatArray(8) { radius }
    gradientDrawable.setStroke(getPixelSize(R.dimen.chat_bubble_stroke), getColorFromRes(R.color.chat_default_outline))
    background = gradientDrawable
    clipToOutline = true
}

/**
 * Alpha is reset to 0 so the fade always starts from fully transparent, and translationY returns
 * any offset view to rest over 350 ms.
 */
fun View.fadeIn(interpolator: TimeInterpolator = LinearInterpolator(), startDelay: Long = 0L, endAction: (() -> Unit)? = null) {
    visibility = View.VISIBLE
    alpha = 0.0f
    animate().alpha(1.0f).translationY(0.0f).setDuration(350L).setStartDelay(startDelay).setInterpolator(interpolator)
        .withEndAction(endAction?.let { Runnable { it() } }).start()
}

/** A null size leaves that dimension as it is. The view must already have layout params. */
fun View.setLayoutSize(width: Int?, height: Int?) {
    val layoutParams = layoutParams
    if (height != null) layoutParams.height = height
    if (width != null) layoutParams.width = width
    setLayoutParams(layoutParams)
}

fun View.setLayoutSizeFromResources(widthRes: Int?, heightRes: Int?) =
    setLayoutSize(widthRes?.let { getPixelSize(it) }, heightRes?.let { getPixelSize(it) })

/** Returns null and changes nothing unless the params are MarginLayoutParams. */
fun View.setHeightAndMargins(heightRes: Int, marginRes: Int): Unit? {
    val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return null
    // marginRes 0 keeps the current margins; the height is set either way.
    if (marginRes != 0) {
        val pixelSize = getPixelSize(marginRes)
        marginLayoutParams.setMargins(pixelSize, pixelSize, pixelSize, pixelSize)
    }
    marginLayoutParams.height = getPixelSize(heightRes)
    layoutParams = marginLayoutParams
    return Unit
}

/** A null side keeps that side's current margin. */
fun View.setMarginsNullable(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null): Unit? {
    val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return null
    marginLayoutParams.setMargins(
        left ?: marginLayoutParams.leftMargin,
        top ?: marginLayoutParams.topMargin,
        right ?: marginLayoutParams.rightMargin,
        bottom ?: marginLayoutParams.bottomMargin
    )
    layoutParams = marginLayoutParams
    return Unit
}

/** Only left and right get the margin; top and bottom keep theirs. */
fun View.setMarginAll(marginRes: Int) {
    val pixelSize = getPixelSize(marginRes)
    setMarginsNullable(left = pixelSize, right = pixelSize)
}

fun View.applyItemStyle(chatItemStyle: ChatItemState.Style) = setMarginAll(chatItemStyle.marginRes)

fun View.setBackgroundColorRes(colorRes: Int) = setBackgroundColor(getColorFromRes(colorRes))

/** Returns null, leaving the view unchanged, when the font cannot be loaded. */
fun TextView.applyFontStyle(fontRes: Int, style: Int = 0): Unit? {
    val typeface = (if (fontRes != 0) ResourcesCompat.getFont(context, fontRes) else null) ?: return null
    setTypeface(typeface, style)
    return Unit
}

/** Unit 0 is COMPLEX_UNIT_PX, so the size is taken in raw pixels. */
fun TextView.setScaledTextSize(dimenRes: Int) = setTextSize(0, getDimension(dimenRes))

fun TextView.setTextColorRes(colorRes: Int) = setTextColor(getColorFromRes(colorRes))

/**
 * Each call gets its own throttle: a click within delayMs of the last accepted one is dropped.
 */
fun View.setDebouncedClickListener(delayMs: Long = 600L, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= delayMs) {
            lastClick = now
            action()
        }
    }
}

/**
 * Sums the left and right margins and paddings of this view and every ancestor View, then
 * narrows the width until the text needs more lines, keeping the last width that still fit.
 */
fun TextView.adjustWidthToText() {
    var totalPadding = 0
    var current: View? = this
    while (current != null) {
        val margins = current.layoutParams as? ViewGroup.MarginLayoutParams
        totalPadding += (margins?.leftMargin ?: 0) + (margins?.rightMargin ?: 0) + current.paddingRight + current.paddingLeft
        current = current.parent as? View
    }
    var reducedWidth = resources.displayMetrics.widthPixels - totalPadding
    var staticLayout = StaticLayout(text, paint, reducedWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
    // -2 is WRAP_CONTENT, which is kept when the text already fits on one line.
    var resultWidth = -2
    if (staticLayout.lineCount > 1) {
        val lastLineCount = staticLayout.lineCount
        // The step is 2dp in pixels, for example 6 px at density 3.
        val decrementStep = (resources.displayMetrics.density * 2).toInt()
        do {
            reducedWidth -= decrementStep
            staticLayout = StaticLayout(text, paint, reducedWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
        } while (lastLineCount == staticLayout.lineCount)
        resultWidth = reducedWidth + decrementStep + paddingLeft + paddingRight
    }
    layoutParams.width = resultWidth
    layoutParams = layoutParams
}

/** fontRes 0 keeps the current typeface and applies only the new style. */
fun TextView.applyTypeface(fontRes: Int, style: Int) {
    val typeface = if (fontRes != 0) ResourcesCompat.getFont(context, fontRes) else typeface
    if (typeface != null) setTypeface(typeface, style)
}

/** Sets the left and right margins; without MarginLayoutParams nothing changes. */
fun View.setMarginFromResource(dimenRes: Int) {
    val margin = resources.getDimensionPixelSize(dimenRes)
    setMarginsNullable(left = margin, right = margin)
}

/** A fill of backgroundColor inside a border of borderColor (both colour resources). */
fun View.setBackgroundAndBorder(backgroundColor: Int, borderColor: Int) {
    background = GradientDrawable().apply {
        setColor(getColorFromRes(backgroundColor))
        setStroke(getPixelSize(R.dimen.chat_button_stroke), getColorFromRes(borderColor))
    }
}

/** A border of borderColor with corners of the cornerSize dimension, and no fill. */
fun TextView.setDrawable(borderColor: Int, cornerSize: Int) {
    background = GradientDrawable().apply {
        cornerRadius = getDimension(cornerSize)
        setStroke(getPixelSize(R.dimen.chat_button_stroke), getColorFromRes(borderColor))
    }
}

fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

/** Horizontal and vertical padding from dimension resources. */
fun View.applyPadding(horizontalRes: Int, verticalRes: Int) {
    val horizontal = getPixelSize(horizontalRes)
    val vertical = getPixelSize(verticalRes)
    setPadding(horizontal, vertical, horizontal, vertical)
}
