package unnamed;

import io.healthy.dip.R;

/** The drawables the shared chat views set. */
public final class Drawables {
    public static final int chat_default_background = R.drawable.chat_default_background;
}
