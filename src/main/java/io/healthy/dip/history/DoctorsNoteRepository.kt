/*
 * Defines a doctor's-note source that holds preferences and a server: one call takes note JSON
 * with finish and error callbacks, another takes an order id.
 */
package io.healthy.dip.history

import androidx.annotation.Keep
import io.healthy.dip.core.Server
import org.json.JSONObject
import unnamed.PrefsStore

@Keep
abstract class DoctorsNoteRepository(var preferences: PrefsStore, var server: Server) {

    abstract fun getDoctorsNoteForDebug(doctorsNoteJson: JSONObject, runOnFinish: () -> Unit, runOnError: (Any) -> Unit)
    abstract fun getDoctorsNoteFromServer(orderId: String)
}
