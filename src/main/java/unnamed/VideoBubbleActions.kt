package unnamed

import android.view.View
import android.widget.ImageView
import io.healthy.shared.chat.views.FreeTextView

// Small view actions of the chat, run at the start or end of an animation.

/** Alpha 0 hides the image while it keeps its layout space. */
class HideImageAction(private val image: ImageView) : Runnable {
    override fun run() {
        image.alpha = 0.0f
    }
}

/** Detaches the player from a video bubble, so its view no longer renders it. */
class DetachPlayerAction(private val holder: MediaChatViewHolder) : Runnable {
    override fun run() {
        holder.playerView.player = null
    }
}

/** GONE, so the faded-out free-text input also gives up its layout space. */
class FadeOutEndAction(private val freeTextView: FreeTextView) : Runnable {
    override fun run() {
        freeTextView.visibility = View.GONE
    }
}
