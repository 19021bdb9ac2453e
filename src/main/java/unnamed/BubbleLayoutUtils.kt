package unnamed

import android.view.View

/** Sizes and kinds of the chat's bubbles, for the view holders, the animator and the spacing. */
object BubbleLayoutUtils {
    /**
     * The side of a square media bubble: the screen's width less the row's side margins and the
     * avatar with its margin.
     */
    @JvmStatic
    fun getBubbleSize(view: View, chatItemState: ChatItemState): Int {
        val resources = view.resources
        return resources.displayMetrics.widthPixels -
            2 * resources.getDimensionPixelSize(chatItemState.style.marginRes) -
            resources.getDimensionPixelSize(Dimensions.chat_bubble_avatar) -
            resources.getDimensionPixelSize(Dimensions.chat_bubble_avatar_margin)
    }

    @JvmStatic
    fun isSimpleTextBubble(holder: ChatViewHolder): Boolean = holder is TextBubbleViewHolder

    @JvmStatic
    fun isTyping(holder: ChatViewHolder): Boolean = holder is TypingBubbleViewHolder
}
