package unnamed

/**
 * Time for a chat session: the clock, and the delay an item's appearAfter stands for (whole
 * milliseconds; none or an unreadable value appears at once).
 */
open class ChatHistory {
    open fun now(): Long = System.currentTimeMillis()

    open fun delayFor(appearAfter: String?): Long = appearAfter?.trim()?.toLongOrNull() ?: 0L
}
