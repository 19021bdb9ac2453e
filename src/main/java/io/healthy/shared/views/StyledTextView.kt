/*
 * Styles its text on every assignment: characters in the emoji ranges get a colour-emoji font, and
 * each *…* pair becomes bold with its asterisks removed. The setText override passes all text
 * through applyStyles, and init assigns the text read from the layout again so that it takes the
 * same path.
 */
package io.healthy.shared.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import io.healthy.dip.R
import java.util.TreeSet

class StyledTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * As a metric-affecting span, the font is used both when measuring and when drawing, so
     * measured line widths match the glyphs drawn.
     */
    class EmojiTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = typeface
            tp.flags = tp.flags or TextPaint.SUBPIXEL_TEXT_FLAG
        }

        override fun updateMeasureState(p: TextPaint) {
            p.typeface = typeface
            p.flags = p.flags or TextPaint.SUBPIXEL_TEXT_FLAG
        }
    }

    init {
        setText(applyStyles(text))
    }

    private fun applyStyles(charSequence: CharSequence): SpannableStringBuilder {
        var ss = SpannableStringBuilder(charSequence)
        val indexesToRemove = TreeSet(arrayOf<Int>().toList())

        // A match in the upper range is a surrogate pair spanning two chars; endInclusive + 1
        // gives the exclusive span end either way.
        EMOJI_REGEX.findAll(ss).forEach {
            ss.setSpan(
                EmojiTypefaceSpan(ResourcesCompat.getFont(context, R.font.noto_color_emoji)),
                it.range.start,
                it.range.endInclusive + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The lazy match pairs each asterisk with the next one, across line breaks, and needs at
        // least one char between them; both asterisk positions are recorded for deletion.
        DOT_ALL_REGEX.findAll(ss).forEach {
            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                it.range.start,
                it.range.endInclusive + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            indexesToRemove.add(it.range.start)
            indexesToRemove.add(it.range.endInclusive)
        }

        // Delete from the end so the remaining indexes stay valid
        val descendingIterator = indexesToRemove.descendingIterator()
        // For "a *b* c" the match is 2..4: the bold span is 2..5, and deleting index 4 then 2
        // leaves "a b c" with the span shrunk to cover only b.
        descendingIterator.forEach {
            ss = ss.delete(it, it + 1)
        }

        return ss
    }

    /**
     * A null text is passed on unchanged.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.let {
            applyStyles(it)
        }, type)
    }

    private companion object {
        private val EMOJI_REGEX = Regex("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]")
        private val DOT_ALL_REGEX = Regex("\\*.+?\\*", RegexOption.DOT_MATCHES_ALL)
    }
}
