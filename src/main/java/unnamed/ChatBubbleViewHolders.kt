/*
 * Binds chat items to three kinds of bubble rows. applyStyle sets each row's look from the
 * ChatItemState style, and bind fills in the content. The text and ranged-result rows end bind by
 * calling update, which handles what can change after binding: avatar visibility and expanded
 * information. Subclasses call super first, so the avatar rows share the outline and contents
 * styling, and ChatBubbleViewHolder records the placement. RangedResultViewHolder keeps its style
 * from applyStyle, so applyStyle must run before bind.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import io.healthy.dip.R
import io.healthy.shared.views.RangedResultView
import io.healthy.shared.views.StyledTextView

/** A bubble with the avatar beside it: the look shared by the typing and the text bubble. */
abstract class AvatarBubbleViewHolder(view: View) : ChatBubbleViewHolder(view) {
    protected val avatar: ImageView = view.findViewById(R.id.avatar)
    private val outline: View = view.findViewById(R.id.outline)
    private val contents: View = view.findViewById(R.id.contents)

    override fun applyStyle(chatItemState: ChatItemState) {
        val style = chatItemState.style
        itemView.applyItemStyle(style)
        avatar.setImageResource(style.avatarRes)
        outline.setRoundedOutlineBackground(style.backgroundColor)
        contents.setRoundedBackground(style.backgroundColor)
    }
}

/** A text bubble (TextBubble): the avatar shows on the last bubble of a run. */
class TextBubbleViewHolder(view: View) : AvatarBubbleViewHolder(view) {
    private val text: StyledTextView = view.findViewById(R.id.text)

    override fun applyStyle(chatItemState: ChatItemState) {
        // The shared avatar, outline and contents styling is applied first; only the text's own
        // look is added here.
        super.applyStyle(chatItemState)
        val style = chatItemState.style
        text.setTextColorRes(style.textColor)
        text.setScaledTextSize(style.textSize)
        text.applyFontStyle(style.fontFamily, style.fontStyle)
    }

    override fun bind(chatItem: ChatItem) {
        super.bind(chatItem)
        // The item's text is a name that is looked up through the item view, not the shown string
        // itself.
        text.text = itemView.getStringByName((chatItem as TextBubble).text)
        update(chatItem)
    }

    override fun update(chatItem: ChatItem) {
        // GONE also removes the avatar's space, so only the active bubble shows an avatar.
        avatar.visibility = if ((chatItem as TextBubble).isActive) View.VISIBLE else View.GONE
    }
}

/** The typing indicator (TypingBubble). */
class TypingBubbleViewHolder(view: View) : AvatarBubbleViewHolder(view)

/**
 * A result on its range (ChatHighlightItem): the step whose value is the measured entry is
 * selected and coloured by its analysis.
 */
class RangedResultViewHolder(view: View) : ChatBubbleViewHolder(view) {
    private val rangedResultView: RangedResultView = view.findViewById(R.id.rangedResultView)
    /**
     * This is set only in applyStyle, and bind reads it; binding before styling throws.
     */
    private lateinit var style: ChatItemState.Style

    override fun applyStyle(chatItemState: ChatItemState) {
        style = chatItemState.style
        itemView.applyItemStyle(style)
    }

    override fun bind(chatItem: ChatItem) {
        super.bind(chatItem)
        val item = chatItem as ChatHighlightItem
        val entry = item.entry
        val items = item.range.map {
            // A null entry selects no step, since each option's value is a non-null String.
            val selected = it.value == entry?.value
            // For example, a selected step with a NEGATIVE analysis gets negativeColor, and one
            // marked IRRELEVANT keeps textColor.
            val color = when {
                !selected -> style.textColor
                entry?.analysis == ChatHighlightItem.Entry.Analysis.POSITIVE -> style.positiveColor
                entry?.analysis == ChatHighlightItem.Entry.Analysis.NEGATIVE -> style.negativeColor
                else -> style.textColor
            }
            RangedResult.Item(it.displayValue, it.displaySubtitle, color, selected)
        }
        val info = item.information?.let { RangedResult.Info(it.text, it.expandedButtonTitle, it.collapsedButtonTitle) }
        rangedResultView.bindData(
            RangedResult(item.title, item.subtitle, items, info, item.isHighlighted),
            ResultStyle(
                style.textSize, style.textColor, style.textSize, style.textColor, style.textSize, style.textColor,
                style.textSize, style.textColor, style.fontFamily, style.fontStyle, style.marginRes,
            )
        )
    }

    override fun update(chatItem: ChatItem) {
        // Only the information's visibility is toggled here; the result itself is not rebound.
        rangedResultView.setInfoVisible((chatItem as ChatHighlightItem).isHighlighted)
    }
}
