package unnamed;

import android.media.MediaPlayer;

/**
 * Forwards MediaPlayer completion to the owning AudioPlayer.
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;

    public PlayerCompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Only react when the finished player is the one currently in use
        if (mediaPlayer == player.mediaPlayer) {
            player.onPlaybackCompleted();
        }
    }
}
