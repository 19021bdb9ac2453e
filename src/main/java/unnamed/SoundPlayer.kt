package unnamed

import android.content.Context
import android.media.MediaPlayer

/** Plays the chat's sounds (raw resources); the chat keeps its pace while one is playing. */
interface SoundPlayer {
    val isPlaying: Boolean

    /** resId 0 (no such sound) plays nothing; with soundOn false the sound runs muted. */
    fun play(resId: Int, soundOn: Boolean)

    fun stop()

    fun setSoundOn(soundOn: Boolean)
}

/** SoundPlayer on android.media.MediaPlayer, one player per sound. */
class MediaSoundPlayer(private val context: Context) : SoundPlayer {
    private var player: MediaPlayer? = null

    override val isPlaying: Boolean
        get() = player?.isPlaying == true

    override fun play(resId: Int, soundOn: Boolean) {
        stop()
        if (resId == 0) return
        player = MediaPlayer.create(context, resId)?.apply {
            setOnCompletionListener { if (player === it) stop() }
            val volume = if (soundOn) 1f else 0f
            setVolume(volume, volume)
            start()
        }
    }

    override fun stop() {
        player?.apply {
            player = null
            if (isPlaying) stop()
            release()
        }
    }

    override fun setSoundOn(soundOn: Boolean) {
        val volume = if (soundOn) 1f else 0f
        player?.setVolume(volume, volume)
    }
}
