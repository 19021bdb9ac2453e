package unnamed

// The chat item kinds that ChatItemsParser builds and that have no file of their own
// (TextBubble, FreeText, InAppButton and ResultInfo have theirs).

/** "headlessTrigger": no bubble; names a trigger. */
class HeadlessTrigger(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val triggerName: String,
) : ChatItem(null)

/** "headlessButton": no bubble; an event whose name is a key of options runs that option. */
class HeadlessButton(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val options: Map<String, ItemAction>,
) : ChatItem(null)

/** "typingBubble": the typing indicator. */
class TypingBubble(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
) : ChatItem(null)

/** "section": a section title in the chat. */
class SectionBubble(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val text: String,
) : ChatItem(null)

/** "userBubble": the user's answer; text names a string resource, argument is what the user typed. */
class UserBubble(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val text: String,
    @JvmField val sound: String,
) : ChatItem(null) {
    @JvmField
    var argument: String? = null
}

/** "imageBubble": text with an image; isDisplayed marks the last bubble of a run. */
class TextChatItem(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val text: String,
    @JvmField val sound: String,
    @JvmField val image: String,
    @JvmField val precedesReplay: Boolean,
) : ChatItem(null) {
    @JvmField
    var isDisplayed = true
}

/** "videoBubble": text with a raw video (and its still image). */
class ChatMessageItem(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val text: String,
    @JvmField val sound: String,
    @JvmField val video: String,
    @JvmField val image: String,
    @JvmField val precedesReplay: Boolean,
) : ChatItem(null) {
    @JvmField
    var isActive = true
}

/** "replayableVideoBubble": a video bubble with a replay button. */
class ChatMessageItem2(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val text: String,
    @JvmField val sound: String,
    @JvmField val video: String,
    @JvmField val image: String,
    @JvmField val buttonTitle: String,
    @JvmField val replayAnalytics: Analytics?,
) : ChatItem(null) {
    @JvmField
    var isActive = true
}

/**
 * "timerButton": a countdown button; the titles name string resources. config (duration in
 * seconds, steps) comes from the script's overrides, else the default below.
 */
class TimerButtonBubble(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val singularTitle: String,
    @JvmField val pluralTitle: String,
    @JvmField val clickableTitle: String,
    @JvmField val action: ItemAction,
) : ChatItem(null) {
    @JvmField
    var config = Config(60, 60)

    data class Config(@JvmField val duration: Int, @JvmField val steps: Int)
}

/** "rangedResult": one result on its range, with optional information text. */
class ChatHighlightItem(
    override val id: String,
    override val appearAfter: String?,
    override val isRealTime: Boolean,
    override val pendingEvent: Event?,
    override val showAnalytics: Analytics?,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val range: List<RangeOption>,
    @JvmField val information: RangeInformation?,
) : ChatItem(null) {
    /** True while the information is expanded. */
    @JvmField
    var isHighlighted = false

    /** The measured value, set through the script's overrides under this item's id. */
    @JvmField
    var entry: Entry? = null

    data class RangeOption(val value: String, val displayValue: String, val displaySubtitle: String?)

    data class RangeInformation(
        val text: String,
        val collapsedButtonTitle: String,
        val expandedButtonTitle: String,
        val selectAnalytics: Analytics?,
    )

    data class Entry(@JvmField val value: String, @JvmField val analysis: Analysis) {
        enum class Analysis { POSITIVE, NEGATIVE, IRRELEVANT }
    }
}
