/*
 * Top bar for questionnaire screens: inflates a layout holding a progress bar and a back button,
 * and forwards back-button clicks to onBackClick. setProgress picks the back button's look from
 * the current progress, and setMaxProgress hides the bar when there is at most one step.
 */
package io.healthy.dip.questionnaire.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import io.healthy.dip.R
import io.healthy.dip.widgets.CustomFontsTextView

class TopBar : ConstraintLayout {

    var onBackClick: (() -> Unit)? = null


    /**
     * With max 0 or 1 the bar is hidden, since a single step has no progress to show.
     */
    fun setMaxProgress(max: Int) {
        findViewById<ProgressBar>(R.id.topProgressBar).max = max
        if (max <= 1) findViewById<ProgressBar>(R.id.topProgressBar).visibility = View.GONE
    }

    fun setProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.topProgressBar).progress = progress
        //Close icon when no prev question
        if(progress <= 1) {
            setBackButton(null, R.drawable.icons_ic_close_24px)
        } else {
            setBackButton(context.getString(R.string.questionnaire_prev_question),
                R.drawable.chevron_left)
        }
    }

    /**
     * text may be null to show the icon alone; iconRes is a drawable resource placed at the start
     * of the text, or -1 for none.
     */
    fun setBackButton(text: String?, iconRes: Int) {
        findViewById<CustomFontsTextView>(R.id.topBackBtn).apply {
            this.text = text
            // -1 removes the icon
            if(iconRes== -1) setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            else setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(
            R.layout.top_bar,
            this,
            false
        ).also {

            // The layout is inflated unattached and then added; the click listener reads
            // onBackClick only at click time, so the callback can be set after construction.
            addView(it)

            findViewById<CustomFontsTextView>(R.id.topBackBtn).setOnClickListener {
                onBackClick?.invoke()
            }
        }
    }


    companion object {
        const val DEFAULT_VALUE=0
    }
}
