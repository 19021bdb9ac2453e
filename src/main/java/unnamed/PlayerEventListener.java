package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One-shot listener: when the player reports it is no longer playing, it detaches itself and runs
 * onDone. Every other callback keeps Player.Listener's default (nothing).
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * The player this listener is registered on; removal targets this instance.
     */
    public final ExoPlayer player;
    public final Function0<Unit> onDone;

    public PlayerEventListener(ExoPlayer player, Function0<Unit> onDone) {
        this.player = player;
        this.onDone = onDone;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Fires on any report of isPlaying false, whatever the reason.
        if (!isPlaying) {
            // Removing before invoking onDone means this listener runs onDone once, even if onDone
            // changes playback state again.
            player.removeListener(this);
            onDone.invoke();
        }
    }
}
