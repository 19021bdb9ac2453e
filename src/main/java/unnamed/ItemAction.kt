package unnamed

/**
 * What a button option or timer button does: add item groups, jump to an item, send a trigger to
 * the session's listener and perform analytics.
 */
data class ItemAction(
    val addItemUids: List<String>?,
    val scrollTo: String?,
    val triggerName: String?,
    val selectAnalytics: ChatItem.Analytics?,
)
