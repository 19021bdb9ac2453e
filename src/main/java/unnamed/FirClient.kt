package unnamed

import io.healthy.dip.R

/**
 * The look of the troubleshooting chat (TroubleshootingActivity.chatStyle), on plain placeholder
 * colours and sizes. The chat reads Style.backgroundColor and ButtonStyle.rippleColor as
 * corner-radius dimensions, so both name a dimension here.
 */
val FirClient = ChatItemState(
    ChatItemState.Config(
        "Troubleshooting", 0, R.color.troubleshooting_chat_accent, R.color.troubleshooting_chat_accent
    ),
    ChatItemState.ButtonStyle(
        R.dimen.troubleshooting_chat_button_height, R.dimen.troubleshooting_chat_button_margin,
        R.dimen.troubleshooting_chat_text_size, R.color.troubleshooting_chat_button_text, R.color.troubleshooting_chat_accent,
        0, 0, R.color.troubleshooting_chat_accent, R.color.troubleshooting_chat_button,
        // rippleColor: a corner radius
        R.dimen.troubleshooting_chat_corner, 0,
        R.dimen.troubleshooting_chat_button_padding, R.dimen.troubleshooting_chat_button_padding,
        R.color.troubleshooting_chat_accent, R.color.troubleshooting_chat_accent, R.string.chat_troubleshooting_timer_done, 0,
        R.color.troubleshooting_chat_accent, R.dimen.troubleshooting_chat_corner,
    ),
    ChatItemState.FreeTextStyle(
        0, R.color.troubleshooting_chat_text, R.color.troubleshooting_chat_hint,
        R.string.troubleshooting_chat_input_hint, R.color.troubleshooting_chat_accent
    ),
    ChatItemState.Layout(R.dimen.troubleshooting_chat_item_spacing, R.dimen.troubleshooting_chat_item_margin),
    ChatItemState.Style(
        R.color.troubleshooting_chat_text, R.dimen.troubleshooting_chat_text_size, 0, 0, 0,
        // backgroundColor: a corner radius
        R.dimen.troubleshooting_chat_corner, R.drawable.troubleshooting_chat_avatar,
        R.color.troubleshooting_chat_positive, R.color.troubleshooting_chat_negative, R.dimen.troubleshooting_chat_item_margin,
    ),
)
