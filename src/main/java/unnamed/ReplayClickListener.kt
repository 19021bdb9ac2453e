package unnamed

import android.view.View

/**
 * The replay button of a replayable video bubble:
 * disables itself, hides the image, text and replay, reports the item, and plays the video again
 * when the bubble has the player; the text, image and replay come back when it stops.
 */
class ReplayClickListener(
    private val holder: ChatItemViewHolder,
    private val chatItem: ChatItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        view.isClickable = false
        holder.image.visibility = View.GONE
        holder.text.visibility = View.GONE
        holder.replay.visibility = View.GONE
        holder.onClick?.invoke(chatItem as ChatMessageItem2)
        holder.mediaSource?.let {
            ChatPlayerUtils.startPlayback(holder.playerView, it) { ChatItemViewHolder.animateIn(holder) }
        }
    }
}
