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

/** ChatFragment's name for the AudioPlayer. */
typealias MediaSoundPlayer = AudioPlayer

/** SoundPlayer on android.media.MediaPlayer, one player per sound; PlayerCompletionListener ends each. */
class AudioPlayer(private val context: Context) : SoundPlayer {
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    override val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    override fun play(resId: Int, soundOn: Boolean) {
        stop()
        if (resId == 0) return
        mediaPlayer = MediaPlayer.create(context, resId)?.apply {
            setOnCompletionListener(PlayerCompletionListener(this@AudioPlayer))
            val volume = if (soundOn) 1f else 0f
            setVolume(volume, volume)
            start()
        }
    }

    override fun stop() {
        mediaPlayer?.apply {
            mediaPlayer = null
            if (isPlaying) stop()
            release()
        }
    }

    fun onPlaybackCompleted() = stop()

    override fun setSoundOn(soundOn: Boolean) {
        val volume = if (soundOn) 1f else 0f
        mediaPlayer?.setVolume(volume, volume)
    }
}
