package unnamed

/**
 * The look of a chat screen (ChatFragment.Host.chatStyle), handed to the fragment, the adapter and
 * the view holders. Every Int is a resource id (colour, dimension, font or style); 0 is none.
 */
open class ChatItemState(
    @JvmField val config: Config,
    @JvmField val buttons: ButtonStyle,
    @JvmField val freeText: FreeTextStyle,
    @JvmField val layout: Layout,
    @JvmField val style: Style,
) {
    /** The toolbar: title text and font, icon colour, navigation icon colour. */
    class Config(
        @JvmField val title: String,
        @JvmField val titleFont: Int,
        @JvmField val colorButton: Int,
        @JvmField val textColorToolbarButton: Int,
    )

    /** The answer buttons (ButtonView) and the timer button. */
    class ButtonStyle(
        @JvmField val height: Int,
        @JvmField val margin: Int,
        @JvmField val textSize: Int,
        @JvmField val textColor: Int,
        @JvmField val multiTextColor: Int,
        @JvmField val fontFamily: Int,
        @JvmField val fontStyle: Int,
        @JvmField val background: Int,
        @JvmField val multiBackground: Int,
        @JvmField val rippleColor: Int,
        @JvmField val textAppearance: Int,
        @JvmField val paddingHorizontal: Int,
        @JvmField val paddingVertical: Int,
        @JvmField val accent: Int,
        @JvmField val accentBorder: Int,
        @JvmField val label: Int,
        @JvmField val font: Int,
        @JvmField val borderColor: Int,
        @JvmField val cornerSize: Int,
    )

    /** The free-text input. */
    class FreeTextStyle(
        @JvmField val font: Int,
        @JvmField val textColor: Int,
        @JvmField val hintColor: Int,
        @JvmField val label: Int,
        @JvmField val submitColor: Int,
    )

    /** Spacing of the list rows. */
    class Layout(@JvmField val itemSpacing: Int, @JvmField val itemPadding: Int)

    /** The bubbles. */
    class Style(
        @JvmField val textColor: Int,
        @JvmField val textSize: Int,
        @JvmField val fontFamily: Int,
        @JvmField val fontStyle: Int,
        @JvmField val rippleColor: Int,
        @JvmField val backgroundColor: Int,
        @JvmField val avatarRes: Int,
        @JvmField val positiveColor: Int,
        @JvmField val negativeColor: Int,
        @JvmField val marginRes: Int,
    )
}
