/*
 * Holds an order record (id, partner id, expiration, session counter and status) and converts it
 * to and from an org.json JSONObject. toJson writes the status by its enum name and fromJson reads
 * it back with enumValueOf, so the two match. OrderStatus also has a lowercase serializer for
 * kotlinx.serialization.
 */
package unnamed

import timber.log.Timber
import java.io.Serializable
import java.util.Locale
import org.json.JSONObject

class Order : Serializable {

    constructor()

    constructor(id: String?, partnerId: String?, expiration: Long) {
        this.id = id
        this.partnerId = partnerId
        this.expiration = expiration
        status = OrderStatus.NEW
    }

    var id: String? = null
    var partnerId: String? = null

    var expiration: Long = 0

    var sessionCounter = 0

    var status = OrderStatus.NEW

    fun toJson(): JSONObject {
        val objectJson = JSONObject()
        try {
            objectJson.put(ORDER_ID, id)
            objectJson.put(ORDER_PARTNER_ID, partnerId)
            objectJson.put(ORDER_SESSION_COUNTER, sessionCounter)
            objectJson.put(ORDER_EXPIRATION, expiration)
            // toString() on the enum gives its name, e.g. HAS_RESULTS, not the has_results form
            // from toLowerCaseName.
            objectJson.put(ORDER_STATUS, status.toString())
        } catch (e: Exception) {
            Timber.e(e)
        }

        return objectJson
    }

    override fun toString(): String {
        return "Order { id: $id, partnerId: $partnerId, sessionCounter: $sessionCounter, status: $status }"
    }

    /**
     * sessionCounter and status are ignored, so an order that is NEW equals one that is
     * HAS_RESULTS with the same id, partnerId and expiration; hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Order) return false

        if (id != other.id) return false
        if (partnerId != other.partnerId) return false
        if (expiration != other.expiration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (partnerId?.hashCode() ?: 0)
        result = 31 * result + expiration.hashCode()
        return result
    }

    companion object {
        private const val ORDER_ID = "id"
        private const val ORDER_PARTNER_ID = "partnerId"
        private const val ORDER_SESSION_COUNTER = "sessionCounter"
        private const val ORDER_EXPIRATION = "expiration"
        private const val ORDER_STATUS = "status"

        fun fromJson(objectJson: JSONObject): Order? {
            var order: Order? = null
            try {
                val parsed = Order()
                parsed.id = objectJson.optString(ORDER_ID, null)
                parsed.partnerId = objectJson.optString(ORDER_PARTNER_ID, null)
                // Missing counter or expiration keys read as 0.
                parsed.sessionCounter = objectJson.optInt(ORDER_SESSION_COUNTER)
                parsed.expiration = objectJson.optLong(ORDER_EXPIRATION)
                // getString throws when status is missing, and enumValueOf throws for a name that
                // is not an exact constant, such as has_results; the catch logs it and null is
                // returned.
                val statusString = objectJson.getString(ORDER_STATUS)
                parsed.status = enumValueOf(statusString)
                order = parsed
            } catch (e: Exception) {
                Timber.e(e)
            }

            return order
        }
    }

    @kotlinx.serialization.Serializable(with = OrderStatusSerializer::class)
    enum class OrderStatus {
        NEW,
        ELIGIBILITY,
        CLIENT_EXAM_CREATED,
        BOUNDARY_CONDITION,
        CLIENT_TIMEOUT,
        CLIENT_DRY_RUN,
        DRY_STICK,
        ALGO_ERROR,
        FLOW_MISMATCH,
        CLIENT_NEW_KIT,
        HAS_RESULTS,
        CLIENT_PENDING_PCP,
        AFTER_PCP,
        CLIENT_PENDING_SYMPTOMS,
        PENDING_SYMPTOMS,
        PENDING_ELIGIBILITY,
        CLIENT_EXPIRED_SYMPTOMS,
        CLIENT_HAS_SYMPTOMS,
        PENDING_DIAGNOSIS,
        HAS_DIAGNOSIS,
        FAILED_PATIENT_CONTACT;

        fun toLowerCaseName(): String = name.lowercase(Locale.ENGLISH)
    }

    /**
     * Built from OrderStatus.values(), this is the serializer named in the annotation on
     * OrderStatus.
     */
    object OrderStatusSerializer: LowercaseEnumSerializer<OrderStatus>(OrderStatus.values())
}
