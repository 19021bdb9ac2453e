/*
 * Calls one of three callbacks on each listener it receives, chosen by the mode fixed at
 * construction: 0 starts, 1 stops and any other value releases.
 */
package unnamed;

public final class ListenerDispatcher implements com.google.android.exoplayer2.util.d.a {
    public final int mode;

    @Override
    public final void b(Object listener) {
        switch (mode) {
            case 0:
                ((Listener) listener).onStart();
                return;
            case 1:
                ((Listener) listener).onStop();
                return;
            default:
                ((Listener) listener).onRelease();
        }
    }

    /**
     * Only mode is kept; the other three arguments are ignored.
     */
    public ListenerDispatcher(Listener.EventInfo eventInfo, LoadInfo loadInfo, MediaInfo mediaInfo, int mode) {
        this.mode = mode;
    }
}
