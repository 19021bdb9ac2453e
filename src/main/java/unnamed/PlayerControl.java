/*
 * Sets up and tears down ExoPlayer playback of a bundled raw video inside a PlayerView, and reads
 * the system font scale. loadRawVideo builds a player, resolves the named raw resource to a URI,
 * wraps it in a progressive media source and prepares it paused. It waits for the ready state,
 * then fades the view in and hands the view to StartPlaybackAction. releasePlayer hides the view
 * again and stops, releases and detaches the player. The view itself carries the player between
 * the two calls.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.Collections;

public final class PlayerControl {
    /**
     * Reads the system font scale setting; when the setting does not exist it falls back to 1.0,
     * the default scale.
     */
    public static final float getFontScale(Context context) {
        try {
            return Settings.System.getFloat(context.getContentResolver(), "font_scale");
        } catch (Settings.SettingNotFoundException unused) {
            return 1.0f;
        }
    }

    /**
     * Plays the raw resource named resourceName in the view and fades the view in once playback is ready.
     */
    public static final void loadRawVideo(final PlayerView playerView, String resourceName) throws RawResourceDataSource.RawResourceDataSourceException {
        Context context = playerView.getContext();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        final ExoPlayer player = builder.build();
        playerView.setPlayer(player);
        // Keeps the player from starting on its own once prepared; this method never sets it back
        // to true.
        player.setPlayWhenReady(false);
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);
        // Looks the name up as a raw resource in the app's own package; an unknown name yields id
        // 0.
        Uri buildRawResourceUri = RawResourceDataSource.buildRawResourceUri(playerView.getResources().getIdentifier(resourceName, "raw", playerView.getContext().getPackageName()));
        DataSpec dataSpec = new DataSpec(buildRawResourceUri);
        // Opens the source only to resolve the resource URI through getUri, then closes it. The
        // factory below later hands out this same instance, and the player reopens it. A failed
        // open throws the declared RawResourceDataSourceException.
        rawResourceDataSource.open(dataSpec);
        // Every call of this factory returns the one instance created above, not a fresh source.
        DataSource.Factory dataSourceFactory = () -> rawResourceDataSource;
        Uri uri = rawResourceDataSource.getUri();
        rawResourceDataSource.close();
        // A null URI stops setup here, before any media source is built.
        if (uri == null) {
            throw new IllegalStateException("loadVideo - uri is null");
        }
        // The progressive source is assembled from explicit parts: default extractors wrapped in a
        // bundled adapter, the default DRM provider, the default load-error policy and the default
        // loading check interval.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaExtractor.Factory mediaExtractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.setUri(uri);
        MediaItem mediaItem = mediaItemBuilder.build();
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, mediaExtractorFactory, drmProvider, loadErrorPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
        // Passing true resets playback to the start of the single item.
        player.setMediaSources(Collections.singletonList(mediaSource), true);
        // Preparing starts loading; with playWhenReady false the player can reach the ready state
        // without playing.
        player.prepare();
        // Every callback except onPlayerStateChanged only forwards to the Player.Listener default.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }

            @Override
            public void onPlaybackStateChanged(int i2) {
                Player.Listener.super.onPlaybackStateChanged(i2);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean z, int i2) {
                Player.Listener.super.onPlayWhenReadyChanged(z, i2);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean z) {
                Player.Listener.super.onShuffleModeEnabledChanged(z);
            }

            @Override
            public void onEvents(Player eventPlayer, Player.Events events) {
                Player.Listener.super.onEvents(eventPlayer, events);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int i2) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(i2);
            }

            @Override
            public void onLoadingChanged(boolean z) {
                Player.Listener.super.onLoadingChanged(z);
            }

            @Override
            public void onIsPlayingChanged(boolean z) {
                Player.Listener.super.onIsPlayingChanged(z);
            }

            @Override
            public void onPositionDiscontinuity(int i2) {
                Player.Listener.super.onPositionDiscontinuity(i2);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onRepeatModeChanged(int i2) {
                Player.Listener.super.onRepeatModeChanged(i2);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
            }

            @Override
            public void onIsLoadingChanged(boolean z) {
                Player.Listener.super.onIsLoadingChanged(z);
            }

            // Fires on changes to either the state or playWhenReady. On STATE_READY the listener
            // first removes itself, so later ready events, such as after a seek, start no second
            // fade. It then animates alpha to 1 over 500 ms and runs StartPlaybackAction with the
            // view when the fade ends.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    player.removeListener(this);
                    playerView.animate().alpha(1.0f).setDuration(500L).withEndAction(new StartPlaybackAction(playerView)).start();
                }
            }
        });
    }

    /**
     * Setting alpha to 0 lets the next loadRawVideo fade the view in from hidden. A view without a
     * player only gets alpha 0 and a null player.
     */
    public static final void releasePlayer(PlayerView playerView) {
        playerView.setAlpha(0.0f);
        Player player = playerView.getPlayer();
        if (player != null) {
            player.stop();
        }
        // The player is read from the view again rather than reused, so it is fetched after
        // stop().
        Player player2 = playerView.getPlayer();
        if (player2 != null) {
            player2.release();
        }
        // Detaching after release keeps the view from holding a released player.
        playerView.setPlayer(null);
    }
}
