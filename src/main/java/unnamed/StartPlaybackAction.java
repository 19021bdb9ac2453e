/*
 * Starts whatever player the view holds when this runs, not when the action was built. A view with
 * no player, or with a player that is not an ExoPlayer, is left as it is.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * End action of the player view's fade-in (PlayerControl.loadRawVideo): starts the view's player.
 */
public final class StartPlaybackAction implements Runnable {
   public final PlayerView playerView;

   public StartPlaybackAction(PlayerView playerView) {
      this.playerView = playerView;
   }

   @Override
   public final void run() {
      PlayerView playerView = this.playerView;
      Intrinsics.checkNotNullParameter(playerView, "$this_playVideo");
      Player player = playerView.getPlayer();
      ExoPlayer exoPlayer = null;
      if(player instanceof ExoPlayer) {
         exoPlayer = (ExoPlayer)player;
      }

      // Setting playWhenReady starts playback at once if the player is ready, or as soon as it has
      // buffered.
      if(exoPlayer != null) {
         exoPlayer.setPlayWhenReady(true);
      }
   }
}
