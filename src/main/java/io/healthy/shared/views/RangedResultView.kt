/*
 * Shows a ranged result: a styled title and subtitle, one coloured row per range item laid out by
 * a Flow helper, and an optional info text toggled by a button. bindData must run before
 * setInfoVisible, because both read the lateinit data. bindData restyles the fixed views from a
 * ResultStyle, replaces the item rows left by the previous bind, and ends by calling
 * setupInformation. setInfoVisible later changes only the stored visible flag, the button label
 * and the info visibility, and leaves the item rows untouched.
 */
package io.healthy.shared.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.healthy.dip.R
import unnamed.InfoClickAction
import unnamed.RangedResult
import unnamed.ResultStyle
import unnamed.applyTypeface
import unnamed.getStringByName
import unnamed.setMarginFromResource

class RangedResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_INDEX
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val inflater = LayoutInflater.from(context)
    private lateinit var title: StyledTextView
    private lateinit var subtitle: StyledTextView
    private lateinit var infoButton: StyledTextView
    private lateinit var info: StyledTextView
    private lateinit var flow: Flow

    /**
     * Set by bindData; reading it earlier, as setInfoVisible does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: RangedResult

    var infoClickListener: (() -> Unit)? = null

    init {
        // Inflating with this as the attached root makes the layout's views direct children of
        // this ConstraintLayout, so the lookups below and removeView in bindData act on them
        // directly.
        val view = inflater.inflate(R.layout.view_ranged_result, this)

        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        infoButton = view.findViewById(R.id.infoButton)
        info = view.findViewById(R.id.info)
        flow = view.findViewById(R.id.flow)
    }

    /**
     * Called at the end of bindData, so data is already set when data.visible is read.
     */
    private fun setupInformation(information: RangedResult.Info?) {
        if (null != information) {
            info.text = information.text.getStringByName(info)
            info.visibility = if (data.visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The label follows the stored flag: showLabel while the info is visible, hideLabel
            // while it is hidden.
            infoButton.text = if (data.visible) {
                information.showLabel.getStringByName(infoButton)
            } else {
                information.hideLabel.getStringByName(infoButton)
            }
            infoButton.setOnClickListener(InfoClickAction(this))
            // A row bound before without info left the button at width 0.
            infoButton.maxWidth = Int.MAX_VALUE
        } else {
            // Without info the button is collapsed to zero width rather than set to GONE, and the
            // info text is hidden.
            infoButton.minimumWidth = 0
            infoButton.width = 0
            info.visibility = View.GONE
        }
    }

    /**
     * Requires a prior bindData; when the bound data has no info, only the flag is stored and no
     * view changes.
     */
    fun setInfoVisible(visible: Boolean) {
        data.visible = visible
        data.info?.let {
            infoButton.text = if (visible) {
                it.showLabel.getStringByName(infoButton)
            } else {
                it.hideLabel.getStringByName(infoButton)
            }
            info.visibility = if (data.visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun bindData(data: RangedResult, style: ResultStyle) {
        this.data = data
        title.text = data.title.getStringByName(this)
        // The resolved title becomes the argument of the bold_pattern format string, and the
        // result goes through StyledTextView.setText, so any asterisk pairs in it are turned bold
        // there.
        title.text = title.resources.getString(R.string.bold_pattern, title.text)
        // getDimension returns pixels, so the size is set in PX units; the default SP unit would
        // scale the value a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.resources.getDimension(style.titleSize))
        title.applyTypeface(style.fontFamily, style.fontStyle)
        title.setTextColor(ContextCompat.getColor(title.context, style.titleColor))
        title.setMarginFromResource(style.margin)

        subtitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            subtitle.resources.getDimension(style.subtitleSize)
        )
        subtitle.applyTypeface(style.fontFamily, style.fontStyle)
        subtitle.setTextColor(ContextCompat.getColor(subtitle.context, style.subtitleColor))

        infoButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            infoButton.resources.getDimension(style.buttonSize)
        )
        infoButton.applyTypeface(style.fontFamily, style.fontStyle)
        infoButton.setTextColor(ContextCompat.getColor(infoButton.context, style.buttonColor))
        infoButton.setMarginFromResource(style.margin)

        info.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            info.resources.getDimension(style.infoSize)
        )
        info.applyTypeface(style.fontFamily, style.fontStyle)
        info.setTextColor(ContextCompat.getColor(info.context, style.infoColor))
        info.setMarginFromResource(style.margin)

        // Only a present subtitle overwrites the text; the subtitle view is restyled either way.
        data.subtitle?.let {
            subtitle.text = it.getStringByName(this)
        }

        val items = data.items

        // Removes the rows added by the previous bind, found through the ids the Flow still
        // references; ids with no matching child are skipped.
        flow.referencedIds.forEach {
            val child = findViewById<View>(it)
            child?.run {
                removeView(child)
            }
        }

        // One slot per item, and the Flow places rows in this array order, so slot i holds the row
        // for items[i].
        val viewIds = IntArray(items.size)
        items.forEachIndexed { index, item ->
            val view = inflater.inflate(R.layout.view_ranged_result_item, this, false)
            // A generated id lets the Flow reference the row and lets the next bind find and
            // remove it.
            view.id = View.generateViewId()

            val indicator = view.findViewById<View>(R.id.itemIndicator)
            val shapeDrawable = ShapeDrawable(OvalShape())
            shapeDrawable.paint.color = ContextCompat.getColor(indicator.context, item.color)
            indicator.background = shapeDrawable

            // Selected items get the larger indicator size; reassigning layoutParams requests a
            // new layout.
            if (item.selected) {
                val layoutParams = indicator.layoutParams
                layoutParams.width =
                    indicator.resources.getDimensionPixelSize(R.dimen.results_indicator_selected)
                layoutParams.height =
                    indicator.resources.getDimensionPixelSize(R.dimen.results_indicator_selected)
                indicator.layoutParams = layoutParams
            }

            val itemTitle = view.findViewById<StyledTextView>(R.id.itemTitle)
            itemTitle.text = item.title.getStringByName(itemTitle)
            itemTitle.setTextColor(
                ContextCompat.getColor(
                    itemTitle.context,
                    item.color
                )
            )
            itemTitle.applyTypeface(style.fontFamily, style.fontStyle)
            if (item.selected) {
                itemTitle.setTypeface(itemTitle.typeface, Typeface.BOLD)
            }

            // The item subtitle view is shown only when the item has a subtitle; inside run, this
            // is that subtitle value.
            item.subtitle?.run {
                val itemSubtitle = view.findViewById<StyledTextView>(R.id.itemSubtitle)
                itemSubtitle.text = getStringByName(itemSubtitle)
                itemSubtitle.visibility = View.VISIBLE
                itemSubtitle.setTextColor(
                    ContextCompat.getColor(
                        itemSubtitle.context,
                        item.color
                    )
                )
                itemSubtitle.applyTypeface(style.fontFamily, style.fontStyle)
                if (item.selected) {
                    itemSubtitle.setTypeface(itemSubtitle.typeface, Typeface.BOLD)
                }
            }

            addView(view)
            viewIds[index] = view.id
        }

        // Replaces the referenced ids with only the new rows; an empty item list leaves the Flow
        // referencing nothing.
        flow.setReferencedIds(viewIds)

        setupInformation(data.info)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
