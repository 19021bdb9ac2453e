/*
 * Holds the client's settings and session values as one mutable, serializable record, with every
 * constructor property given a default. Equality, hashing and the string form cover the
 * constructor properties only. The nested serializer rewrites the decoded JSON object's keys
 * before the generated serializer reads it, so values stored under one key can be read into a
 * property with another name.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable
import unnamed.IdGenerator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import unnamed.Pair

/**
 * A key missing from decoded JSON takes its default, so both IdGenerator.newId() defaults are
 * evaluated again for each missing key.
 */
@Serializable
class ClientState(
    @JvmField var syncState: SyncState? = null,
    @JvmField var isSkipEnabled: Boolean = false,
    @JvmField var successCounter: Int = 0,
    @JvmField var sessionToken: String? = null,
    @JvmField var firebaseMixpanelId: String = IdGenerator.newId(),
    @JvmField var singleKit: Boolean = false,
    @JvmField var isSingleFrameEnabled: Boolean = true,
    @JvmField var partner: String = "examplepartner",
    @JvmField var patientId: String? = null,
    @JvmField var deviceUuid: String = IdGenerator.newId(),
    @JvmField var termsUrl: String = "https://examplepartner.example/terms-and-conditions",
    @JvmField var privacyUrl: String = "https://examplepartner.example/privacy-policy",
    @JvmField var consentUrl: String = "",
    @JvmField var surveyUrl: String = "",
    @JvmField var faqUrl: String = "https://examplepartner.example/faq",
    @JvmField var supportEmail: String = "support@examplepartner.example",
    @JvmField var supportNumber: String = "0800 000 0000",
    @JvmField var isConsented: Boolean = true,
) {
    /** The analysis screen's heading and text, empty until the server gives them. */
    @JvmField var title: String = ""
    @JvmField var message: String = ""

    /**
     * Compares the constructor properties one by one; title and message are not compared, so two
     * states differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientState) return false

        if (syncState != other.syncState) return false
        if (isSkipEnabled != other.isSkipEnabled) return false
        if (successCounter != other.successCounter) return false
        if (sessionToken != other.sessionToken) return false
        if (firebaseMixpanelId != other.firebaseMixpanelId) return false
        if (singleKit != other.singleKit) return false
        if (isSingleFrameEnabled != other.isSingleFrameEnabled) return false
        if (partner != other.partner) return false
        if (patientId != other.patientId) return false
        if (deviceUuid != other.deviceUuid) return false
        if (termsUrl != other.termsUrl) return false
        if (privacyUrl != other.privacyUrl) return false
        if (consentUrl != other.consentUrl) return false
        if (surveyUrl != other.surveyUrl) return false
        if (faqUrl != other.faqUrl) return false
        if (supportEmail != other.supportEmail) return false
        if (supportNumber != other.supportNumber) return false
        if (isConsented != other.isConsented) return false

        return true
    }

    // Booleans contribute 1 or 0, as in generated data class hashes
    override fun hashCode(): Int {
        // A null syncState hashes to 0 through Kotlin's nullable hashCode extension, just as the
        // nullable strings below fall back to 0.
        var result = syncState.hashCode()
        result = (31 * result) + (if (isSkipEnabled) 1 else 0)
        // The counter is added as is, and Int overflow simply wraps, which is harmless for a hash.
        result = (31 * result) + successCounter
        result = (31 * result) + (sessionToken?.hashCode() ?: 0)
        result = (31 * result) + firebaseMixpanelId.hashCode()
        result = (31 * result) + (if (singleKit) 1 else 0)
        result = (31 * result) + (if (isSingleFrameEnabled) 1 else 0)
        result = (31 * result) + partner.hashCode()
        result = (31 * result) + (patientId?.hashCode() ?: 0)
        result = (31 * result) + deviceUuid.hashCode()
        result = (31 * result) + termsUrl.hashCode()
        result = (31 * result) + privacyUrl.hashCode()
        result = (31 * result) + consentUrl.hashCode()
        result = (31 * result) + surveyUrl.hashCode()
        result = (31 * result) + faqUrl.hashCode()
        result = (31 * result) + supportEmail.hashCode()
        result = (31 * result) + supportNumber.hashCode()
        result = (31 * result) + (if (isConsented) 1 else 0)
        return result
    }

    /**
     * Secret-looking values such as sessionToken and patientId appear here verbatim, while title
     * and message are left out.
     */
    override fun toString(): String {
        return "ClientState(syncState=$syncState, isSkipEnabled=$isSkipEnabled, successCounter=$successCounter, sessionToken=$sessionToken, firebaseMixpanelId=$firebaseMixpanelId, singleKit=$singleKit, isSingleFrameEnabled=$isSingleFrameEnabled, partner=$partner, patientId=$patientId, deviceUuid=$deviceUuid, termsUrl=$termsUrl, privacyUrl=$privacyUrl, consentUrl=$consentUrl, surveyUrl=$surveyUrl, faqUrl=$faqUrl, supportEmail=$supportEmail, supportNumber=$supportNumber, isConsented=$isConsented)"
    }

    // Wraps the generated ClientState serializer together with a list of string pairs: each pair
    // renames a stored key (first) to the current one (second) when decoding
    class PairListSerializer(val pairs: List<Pair<String, String>>): JsonTransformingSerializer<ClientState>(serializer()) {
        /**
         * The input must be a JSON object; any other element makes the cast throw before decoding
         * starts.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement {
            val fields = (element as JsonObject).toMutableMap()
            // Pairs run in list order. With pair ("a","b"), {"a":1} becomes {"b":1}. With
            // {"a":1,"b":2}, the existing "b" wins and "a" is dropped. With pairs ("a","b") then
            // ("b","c"), {"a":1} ends up as {"c":1}. A key that is not present is skipped.
            pairs.forEach { pair -> fields.remove(pair.first)?.let { fields.putIfAbsent(pair.second, it) } }
            // Only decoding is rewritten; encoding is left as is, so the output uses the current
            // property names.
            return JsonObject(fields)
        }
    }

}
