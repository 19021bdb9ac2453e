/*
 * Captures one player event as a kind code, a target and an argument, then replays it on a
 * listener through b(). Each constructor fixes kind from the argument type (eu1 with or2 gives 0;
 * d7.a with Metadata gives 1, List 2, q03 3, gf1 4, fu1 5, ExoPlaybackException 6, ff1 7), so the
 * casts in b() match what was stored. Kind 0 casts the listener to hu1.c, and every other kind
 * casts it to d7.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public final class PlayerEventInvocation implements com.google.android.exoplayer2.util.d.a {
    public final Object argument;
    public final int kind;
    public final Object target;

    @Override
    public final void b(Object listener) {
        switch(this.kind) {
        case 0: {
            eu1 target = (eu1) this.target;
            or2 argument = (or2) this.argument;
            ((hu1.c) listener).u(target.h, argument);
            break;
        }
        case 1: {
            d7.a target = (d7.a) this.target;
            Metadata argument = (Metadata) this.argument;
            ((d7) listener).X();
            break;
        }
        case 2: {
            d7.a target = (d7.a) this.target;
            List argument = (List) this.argument;
            ((d7) listener).k();
            break;
        }
        case 3: {
            d7.a target = (d7.a) this.target;
            q03 argument = (q03) this.argument;
            d7 analyticsListener = (d7) listener;
            // Kind 3 makes two listener calls, j0() and then C().
            analyticsListener.j0();
            int value = argument.a;
            analyticsListener.C();
            break;
        }
        case 4: {
            d7.a target = (d7.a) this.target;
            gf1 argument = (gf1) this.argument;
            ((d7) listener).l0();
            break;
        }
        case 5: {
            d7.a target = (d7.a) this.target;
            fu1 argument = (fu1) this.argument;
            ((d7) listener).h();
            break;
        }
        case 6: {
            d7.a target = (d7.a) this.target;
            ExoPlaybackException argument = (ExoPlaybackException) this.argument;
            ((d7) listener).j();
            break;
        }
        // Reached by kind 7, the only value the constructors set outside 0 to 6.
        default: {
            d7.a target = (d7.a) this.target;
            ff1 argument = (ff1) this.argument;
            ((d7) listener).f();
        }
        }

    }

    public PlayerEventInvocation(d7.a target, ExoPlaybackException argument) {
        this.kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public PlayerEventInvocation(d7.a target, Metadata argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public PlayerEventInvocation(d7.a target, ff1 argument) {
        this.kind = 7;
        this.target = target;
        this.argument = argument;
    }

    public PlayerEventInvocation(d7.a target, fu1 argument) {
        this.kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public PlayerEventInvocation(d7.a target, gf1 argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public PlayerEventInvocation(d7.a target, List argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public PlayerEventInvocation(d7.a target, q03 argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public PlayerEventInvocation(eu1 target, or2 argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }
}
