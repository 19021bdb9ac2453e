package unnamed

/** Clicks inside the chat's bubbles: a ranged result's information and a video's replay. */
class ChatItemListener(private val fragment: ChatFragment) : (ChatItem) -> Unit {
    override fun invoke(item: ChatItem) {
        when (item) {
            is ChatHighlightItem -> {
                // The information is toggled in place; the session tracks it being shown.
                item.isHighlighted = !item.isHighlighted
                fragment.adapter.updateItemAt(fragment.adapter.chatItems.indexOf(item), item)
                fragment.chat.onCommandShown(item)
            }
            is ChatMessageItem2 -> fragment.chat.onItemShown(item)
        }
    }
}
