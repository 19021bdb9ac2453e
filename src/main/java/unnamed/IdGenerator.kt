package unnamed

import java.util.UUID

/** Makes the random ids that ClientState gives a new install (device and analytics ids). */
object IdGenerator {
    fun newId(): String = UUID.randomUUID().toString()
}
