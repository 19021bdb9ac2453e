package unnamed;

import io.healthy.dip.R;

/** The layouts the shared chat views inflate. */
public final class Layouts {
    public static final int chat_view_button = R.layout.chat_view_button;
    public static final int chat_view_free_text = R.layout.chat_view_free_text;
    public static final int chat_view_timer_button = R.layout.chat_view_timer_button;
}
