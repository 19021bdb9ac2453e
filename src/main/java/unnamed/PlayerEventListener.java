package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

/**
 * One-shot listener: when the player reports it is no longer playing, it detaches itself and runs
 * onDone. Every other callback forwards to the default handlers.
 */
public final class PlayerEventListener implements MediaPlayback.Listener {
    /**
     * The player this listener is registered on; removal targets this instance.
     */
    public final ChatPlayer trackSelector;
    public final Function0<Unit> onDone;

    public PlayerEventListener(ChatPlayer trackSelector, Function0<Unit> onDone) {
        this.trackSelector = trackSelector;
        this.onDone = onDone;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Fires on any report of isPlaying false, whatever the reason.
        if (!isPlaying) {
            // Removing before invoking onDone means this listener runs onDone once, even if onDone
            // changes playback state again.
            trackSelector.removeListener((MediaPlayback.Listener)this);
            onDone.invoke();
        }
    }

    /**
     * Values are forwarded unchanged, whatever the parameter names say.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackSettings playbackError) {
        ListenerDefaults.onPlaybackParametersChanged(this, playbackError);
    }

    @Override
    public void onAvailableCommandsChanged(MediaPlayback.CommandSet eventFlags) {
        ListenerDefaults.onAvailableCommandsChanged(this, eventFlags);
    }

    @Override
    public void onDeviceInfoChanged(DeviceDescription mediaMetadata) {
        ListenerDefaults.onDeviceInfoChanged(this, mediaMetadata);
    }

    @Override
    public void onPlaybackStateChanged(int currentWindowIndex) {
        ListenerDefaults.onPlaybackStateChanged(this, currentWindowIndex);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        ListenerDefaults.onPlayWhenReadyChanged(this, playWhenReady, playbackState);
    }

    @Override
    public void onMediaItemTransition(MediaEntry repeatMode, int reason) {
        ListenerDefaults.onMediaItemTransition(this, repeatMode, reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isLooping) {
        ListenerDefaults.onShuffleModeEnabledChanged(this, isLooping);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        ListenerDefaults.onSurfaceSizeChanged(this, width, height);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        ListenerDefaults.onMetadata(this, metadata);
    }

    /**
     * Older-signature overloads forward to LegacyListenerDefaults, newer ones to ListenerDefaults;
     * each overload needs its own forwarding.
     */
    @Override
    public void onTimelineChanged(MediaTimeline timeline, Object manifest, int reason) {
        LegacyListenerDefaults.onTimelineChanged(this, timeline, manifest, reason);
    }

    @Override
    public void onVideoSizeChanged(VideoDimensions videoSize) {
        ListenerDefaults.onVideoSizeChanged(this, videoSize);
    }

    @Override
    public void onRenderedFirstFrame() {
        ListenerDefaults.onRenderedFirstFrame(this);
    }

    @Override
    public void onSeekProcessed() {
        LegacyListenerDefaults.onSeekProcessed(this);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean shuffleModeEnabled) {
        ListenerDefaults.onSkipSilenceEnabledChanged(this, shuffleModeEnabled);
    }

    @Override
    public void onEvents(MediaPlayback player, MediaPlayback.EventSet events) {
        ListenerDefaults.onEvents(this, player, events);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackState) {
        ListenerDefaults.onPlaybackSuppressionReasonChanged(this, playbackState);
    }

    @Override
    public void onPlayerStateChanged(boolean isLooping, int repeatMode) {
        LegacyListenerDefaults.onPlayerStateChanged(this, isLooping, repeatMode);
    }

    @Override
    public void onDeviceVolumeChanged(int playbackState, boolean parameters) {
        ListenerDefaults.onDeviceVolumeChanged(this, playbackState, parameters);
    }

    @Override
    public void onLoadingChanged(boolean isShuffleModeEnabled) {
        LegacyListenerDefaults.onLoadingChanged(this, isShuffleModeEnabled);
    }

    @Override
    public void onPositionDiscontinuity(int error) {
        LegacyListenerDefaults.onPositionDiscontinuity(this, error);
    }

    @Override
    public void onPositionDiscontinuity(MediaPlayback.PlaybackPosition oldPosition, MediaPlayback.PlaybackPosition newPosition, int reason) {
         ListenerDefaults.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
     }

    @Override
    public void onMediaMetadataChanged(MediaDetails oldPosition) {
        ListenerDefaults.onMediaMetadataChanged(this, oldPosition);
    }

    /**
     * This older video-size signature forwards to VideoListenerDefaults.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int publishTime, float pixelWidthHeightRatio) {
         VideoListenerDefaults.onVideoSizeChanged(this, width, height, publishTime, pixelWidthHeightRatio);
     }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        ListenerDefaults.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public void onStaticMetadataChanged(List finished) {
        ListenerDefaults.onStaticMetadataChanged(this, finished);
    }
    @Override
    public void onTimelineChanged(MediaTimeline timeline, int reason) {
        ListenerDefaults.onTimelineChanged(this, timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray force, TrackSelections switchToDefault) {
        ListenerDefaults.onTracksChanged(this, force, switchToDefault);
    }

    @Override
    public void onPlayerError(ExoPlaybackException shuffleModeEnabled) {
        ListenerDefaults.onPlayerError(this, (ExoPlaybackException)shuffleModeEnabled);
    }

    @Override
    public void onIsLoadingChanged(boolean looping) {
        ListenerDefaults.onIsLoadingChanged(this, looping);
    }

    @Override
    public void onCues(List loopCount) {
        ListenerDefaults.onCues(this, loopCount);
    }

}
