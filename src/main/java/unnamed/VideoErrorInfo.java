/*
 * Wraps an ExoPlaybackException of the renderer type as an AppError with a fixed title and a map
 * of string details taken from the exception and its cause. Equality, hashing and toString depend
 * only on the exception and contextMessage; the title and metadata are left out.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorInfo implements AppError {
    public final ExoPlaybackException playbackException;

    /**
     * The same constant text for every instance; getMessage returns it.
     */
    public final String errorTitle;
    /**
     * Holds the keys error, cause, rendererFormat and rendererException, built once at
     * construction; the cause and rendererException entries both come from the cause's message, so
     * they hold the same text.
     */
    public final Map<String, String> metadata;
    public final String contextMessage;

    // the message and mask arguments are not used; contextMessage is always null
    public VideoErrorInfo(ExoPlaybackException playbackException, String message, int mask) {
        this.playbackException = playbackException;
        this.contextMessage = null;
        this.errorTitle = "______ Video bug ______ ExoPlayerError";
        // Requires a renderer failure with its cause. The next lines fail otherwise.
        Assertions.checkState(playbackException.type == ExoPlaybackException.TYPE_RENDERER);
        Throwable rendererError = playbackException.getCause();
        Objects.requireNonNull(rendererError);
        // String.valueOf turns missing messages into "null", so no metadata value is ever null. A
        // non-Exception cause throws ClassCastException here.
        this.metadata = MapsKt.mapOf(new Pair[]{
                new Pair<>(
                        "error",
                        String.valueOf(playbackException.getMessage())
                ),
                new Pair<>(
                        "cause",
                        String.valueOf(playbackException.getCause() == null ? null : playbackException.getCause().getMessage())
                ),
                new Pair<>(
                        "rendererFormat",
                        String.valueOf(playbackException.rendererFormat)
                ),
                new Pair<>(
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
        // Intrinsics.areEqual is a null-tolerant equals, so two instances over equal exceptions
        // are equal whatever their metadata.
        return Intrinsics.areEqual(playbackException, that.playbackException)
                && Intrinsics.areEqual(contextMessage, that.contextMessage);
    }


    @Override
    public String toString() {
        // Prints the ErrorPlayingVideo label with only the exception and contextMessage.
        return "ErrorPlayingVideo(error=" + playbackException + ", contextMessage=" + contextMessage + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; with a null
        // contextMessage the result is the exception's hash times 31.
        return playbackException.hashCode() * 31 + (contextMessage == null ? 0 : contextMessage.hashCode());
    }

    @Override
    public String getMessage() {
        return errorTitle;
    }

    @Override
    public String getContextMessage() {
        return contextMessage;
    }

    @Override
    public Map<String, String> getMetadata() {
        return metadata;
    }
}
