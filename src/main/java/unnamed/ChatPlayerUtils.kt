package unnamed

import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/** The chat's one video player (ExoPlayer) and its showing in a bubble's PlayerView. */
object ChatPlayerUtils {
    /** True while the player has a video loaded that has not ended. */
    @JvmStatic
    fun isReady(player: ExoPlayer): Boolean =
        player.playbackState != Player.STATE_IDLE && player.playbackState != Player.STATE_ENDED

    /** Shows the video in playerView; onDone runs once the player stops playing. */
    @JvmStatic
    fun startPlayback(playerView: PlayerView, player: ExoPlayer, onDone: () -> Unit) {
        playerView.visibility = View.VISIBLE
        playerView.player = player
        player.addListener(PlayerEventListener(player, onDone))
    }
}

/** The player of the chat list, built with the list's context. */
@Suppress("DEPRECATION")
fun View.playerFor(): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
