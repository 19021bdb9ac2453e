/*
 * Checks PlayerControl against a PlayerView built on the Robolectric application. Loading a raw
 * video name that has no resource throws RawResourceDataSourceException, yet leaves a player
 * attached with no media items and with playback not requested. releasePlayer then detaches the
 * player and leaves the view at alpha 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerControlTest {
    /** A raw video the app does not ship: the source fails to open before anything is prepared; onStop's release still cleans up. */
    @Test
    public void missingRawVideoFailsBeforePreparingAndReleaseDetaches() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        assertThrows(RawResourceDataSource.RawResourceDataSourceException.class,
                () -> PlayerControl.loadRawVideo(view, "no_such_video"));
        // The player was attached before the open failed, so it is present even though loading
        // threw.
        Player player = view.getPlayer();
        assertNotNull(player);
        assertEquals(0, player.getMediaItemCount());
        assertFalse(player.getPlayWhenReady());

        PlayerControl.releasePlayer(view);
        assertNull(view.getPlayer());
        assertEquals(0.0f, view.getAlpha(), 0.0f);
    }
}
