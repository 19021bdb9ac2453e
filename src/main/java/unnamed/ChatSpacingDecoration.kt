/*
 * Sets the vertical offsets of each chat bubble row. The top gap is the fragment's sequence margin
 * for MIDDLE or LAST bubbles and for simple text bubbles, and the default space for all others.
 * Only the row at the adapter's last position also gets a bottom gap. That gap is the timer
 * button's height while the button is visible, and otherwise the default space.
 */
package unnamed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration pro adaptivní vertikální spacing mezi bubbly
 */
class ChatSpacingDecoration(val chatAdapter: ChatFragment) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every child of this RecyclerView must hold a ChatBubbleViewHolder, or this cast throws.
        val holder = parent.getChildViewHolder(view) as ChatBubbleViewHolder
        val isSimpleTextBubble = BubbleLayoutUtils.isSimpleTextBubble(holder)
        val hasDynamicTopPadding =
                ((holder.placement == ChatItem.Placement.MIDDLE) || (holder.placement == ChatItem.Placement.LAST) || isSimpleTextBubble)
        outRect.top = if (hasDynamicTopPadding) chatAdapter.bubbleMarginSequence else chatAdapter.bubbleSpaceDefault
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, only the view at position 4 gets a bottom offset. Other rows keep whatever
        // bottom value outRect already had.
        if (position == (chatAdapter.adapter.itemCount - 1)) {
            val buttonView: View?
            if (chatAdapter.timerButtonView.visibility == View.VISIBLE) {
                buttonView = chatAdapter.timerButtonView
            } else {
                buttonView = null
            }
            val height: Int
            if (buttonView != null) {
                height = buttonView.height
            } else {
                height = chatAdapter.bubbleSpaceDefault
            }
            outRect.bottom = height
        }
    }
}
