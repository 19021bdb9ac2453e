package unnamed

import org.json.JSONObject

/**
 * One entry of a chat script. Every kind carries the same common fields, read by ChatItemsParser
 * in this order: id, appearAfter (the delay before the item appears, resolved by ChatHistory),
 * realTime, pendingEvent and showAnalytics. The constructor argument is unused; subclasses pass
 * null.
 */
abstract class ChatItem(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    abstract val id: String
    abstract val appearAfter: String?
    abstract val isRealTime: Boolean
    abstract val pendingEvent: Event?
    abstract val showAnalytics: Analytics?

    /** Where the item sits in a run of bubbles; set by the chat view, null until then. */
    @JvmField
    var placement: Placement? = null

    /** A bubble's place in its run; a REPLACING one grows out of the typing bubble it replaces. */
    enum class Placement { FIRST, MIDDLE, MIDDLE_REPLACING, LAST, LAST_REPLACING }

    /** An event the item waits for: the name must match, and the value too when one is given. */
    data class Event(val name: String, val expectedValue: Any?)

    /** A Mixpanel action the chat performs when the item is shown, selected or submitted. */
    data class Analytics(
        val name: String,
        val params: JSONObject?,
        val dynamicParams: JSONObject?,
        val actionType: ActionType,
        val flush: Boolean,
    ) {
        enum class ActionType { TRACK, TIMED }
    }
}
