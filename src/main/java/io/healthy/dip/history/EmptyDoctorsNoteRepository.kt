/*
 * Supplies a doctor's-note repository whose two calls do nothing: neither callback given to the
 * debug call is ever invoked, and no server request is made.
 */
package io.healthy.dip.history

import androidx.annotation.Keep
import io.healthy.dip.core.Server
import org.json.JSONObject
import unnamed.PrefsStore

@Keep
class EmptyDoctorsNoteRepository(preferences: PrefsStore, server: Server) : DoctorsNoteRepository(preferences, server) {

    override fun getDoctorsNoteForDebug(
        doctorsNoteJson: JSONObject,
        runOnFinish: () -> Unit,
        runOnError: (Any) -> Unit
    ) {
    }

    override fun getDoctorsNoteFromServer(orderId: String) {}
}
