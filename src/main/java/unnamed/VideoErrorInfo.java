package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Map;
import java.util.Objects;

/**
 * Error report for a renderer failure, with a fixed title and metadata built from the exception.
 */
public final class VideoErrorInfo implements y62 {
    public final ExoPlaybackException playbackException;

    public final String errorTitle;
    public final Map<String, String> metadata;
    public final String contextMessage;

    // the message and mask arguments are not used; contextMessage is always null
    public VideoErrorInfo(ExoPlaybackException playbackException, String message, int mask) {
        this.playbackException = playbackException;
        this.contextMessage = null;
        this.errorTitle = "______ Video bug ______ ExoPlayerError";
        // Requires playbackException.g to be 1 and o to be non-null. The next lines fail
        // otherwise.
        com.google.android.exoplayer2.util.a.d(playbackException.g == 1);
        Throwable rendererError = playbackException.o;
        Objects.requireNonNull(rendererError);
        // String.valueOf turns missing messages into "null", so no metadata value is ever null. A
        // non-Exception o throws ClassCastException here.
        this.metadata = sd1.U(new zp1[]{
                new zp1<>(
                        "error",
                        String.valueOf(playbackException.getMessage())
                ),
                new zp1<>(
                        "cause",
                        String.valueOf(playbackException.getCause() == null ? null : playbackException.getCause().getMessage())
                ),
                new zp1<>(
                        "rendererFormat",
                        String.valueOf(playbackException.j)
                ),
                new zp1<>(
                        "rendererException",
                        String.valueOf(((Exception) rendererError).getMessage())
                )
        });
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoErrorInfo)) return false;

        VideoErrorInfo that = (VideoErrorInfo) other;
        // Only the exception and contextMessage count. The title is constant and the metadata
        // comes from the exception.
        return p40.c(playbackException, that.playbackException)
                && p40.c(contextMessage, that.contextMessage);
    }


    @Override
    public String toString() {
        return "ErrorPlayingVideo(error=" + playbackException + ", contextMessage=" + contextMessage + ")";
    }

    @Override
    public int hashCode() {
        // Matches equals. playbackException is never null here because the constructor
        // dereferences it.
        return playbackException.hashCode() * 31 + (contextMessage == null ? 0 : contextMessage.hashCode());
    }

    @Override
    public String a() {
        return errorTitle;
    }

    @Override
    public String b() {
        return contextMessage;
    }

    @Override
    public Map<String, String> getMetadata() {
        return metadata;
    }
}
