/*
 * Passes player view events on: preparation posts message 2 to the player's handler, and any
 * progress at or beyond 2000 sets the player's sleepRequested flag.
 */
package unnamed;

public class PlayerProgressListener implements ViewHolder.Listener {

    public final PlayerInternal player;

    public PlayerProgressListener(PlayerInternal player) {
        this.player = player;
    }

    @Override
    public void onPrepared() {
        ((com.google.android.exoplayer2.util.f) player.handler).e(2);
    }

    @Override
    public void onProgress(long position) {
        if(position >= 2000) {
            player.sleepRequested = true;
        }
    }
}
