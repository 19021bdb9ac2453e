package unnamed

import io.healthy.dip.R

/**
 * The look of the test's chat screens (results, analysis, date of birth, eligibility), on plain
 * placeholder colours and sizes. As in FirClient, Style.backgroundColor and ButtonStyle.rippleColor
 * name a corner-radius dimension, which is how the chat reads them.
 */
object Screens : ChatItemState(
    Config("Your test", 0, R.color.chat_screens_accent, R.color.chat_screens_accent),
    ButtonStyle(
        R.dimen.chat_screens_button_height, R.dimen.chat_screens_button_margin,
        R.dimen.chat_screens_text_size, R.color.chat_screens_button_text, R.color.chat_screens_accent,
        0, 0, R.color.chat_screens_accent, R.color.chat_screens_button,
        // rippleColor: a corner radius
        R.dimen.chat_screens_corner, 0,
        R.dimen.chat_screens_button_padding, R.dimen.chat_screens_button_padding,
        R.color.chat_screens_accent, R.color.chat_screens_accent, R.string.chat_screens_timer_done, 0,
        R.color.chat_screens_accent, R.dimen.chat_screens_corner,
    ),
    FreeTextStyle(0, R.color.chat_screens_text, R.color.chat_screens_hint, R.string.chat_screens_input_hint, R.color.chat_screens_accent),
    Layout(R.dimen.chat_screens_item_spacing, R.dimen.chat_screens_item_margin),
    Style(
        R.color.chat_screens_text, R.dimen.chat_screens_text_size, 0, 0, 0,
        // backgroundColor: a corner radius
        R.dimen.chat_screens_corner, R.drawable.chat_screens_avatar,
        R.color.chat_screens_positive, R.color.chat_screens_negative, R.dimen.chat_screens_item_margin,
    ),
) {
    /** The same style, under the names that the instructions, date-of-birth and eligibility screens use. */
    @JvmStatic val DEFAULT_CHAT_STYLE: ChatItemState get() = this
    @JvmStatic val chatStyle: ChatItemState get() = this
}
