/*
 * Static hooks for selection start, change and end. Each has an empty body, so calls ignore their
 * arguments and do nothing.
 */
package unnamed;

public final class TrackSelectionListeners {
    public static void onSelectionStarted(com.google.android.exoplayer2.trackselection.b trackSelection) {
    }

    public static void onSelectionChanged(com.google.android.exoplayer2.trackselection.b trackSelection, boolean value) {
    }

    public static void onSelectionEnded(com.google.android.exoplayer2.trackselection.b trackSelection) {
    }
}
