/*
 * Supplies a SupportChatProvider that does nothing: prepare, present and reset are no-ops and
 * hasUnreadConversation is fixed at false, so callers that check it before presenting never
 * present through it.
 */
package io.healthy.dip.support

import android.content.Context
import androidx.annotation.Keep
import unnamed.SupportChatProvider

@Keep
class DefaultSupportChatProvider : SupportChatProvider {
    override fun prepare() {
        //intentionally empty
    }

    override fun present(context: Context?) {
        //intentionally empty
    }

    override fun reset() {
        //intentionally empty
    }

    override val hasUnreadConversation: Boolean = false

}
