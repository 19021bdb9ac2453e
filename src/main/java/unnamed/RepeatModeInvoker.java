/*
 * Captures one repeat-mode int; b casts its argument to hu1.c and passes it that mode through
 * onRepeatModeChanged.
 */
package unnamed;

public final class RepeatModeInvoker implements com.google.android.exoplayer2.util.d.a {
    public final int repeatMode;

    public RepeatModeInvoker(int repeatMode) {
        this.repeatMode = repeatMode;
    }


    @Override
    public final void b(Object obj) {
        ((hu1.c) obj).onRepeatModeChanged(this.repeatMode);
    }
}
