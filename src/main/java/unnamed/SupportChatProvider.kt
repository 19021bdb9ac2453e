package unnamed

import android.content.Context

/**
 * The support chat service behind ChatSupportActivity: prepared on opening, presented to the user
 * and reset with the app's data.
 */
interface SupportChatProvider {
    fun prepare()

    /** Registers the user; shows the conversations only when [context] is not null. */
    fun present(context: Context?)

    fun reset()

    val hasUnreadConversation: Boolean
}
