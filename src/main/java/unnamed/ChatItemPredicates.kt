package unnamed

/** Which chat items the list shows (ChatViewUpdater). */
object ChatItemPredicates {
    /** Items that stay in the chat's history once later items follow them. */
    @JvmStatic
    fun isMessage(item: ChatItem): Boolean = item is TextBubble || item is TextChatItem || item is ChatMessageItem ||
        item is ChatMessageItem2 || item is UserBubble || item is SectionBubble || item is ResultInfo ||
        item is ChatHighlightItem

    /** Items that have a row in the list: the messages, the typing bubble and the buttons' room. */
    @JvmStatic
    fun isInteractive(item: ChatItem): Boolean = isMessage(item) || item is TypingBubble || item is InAppButton
}
