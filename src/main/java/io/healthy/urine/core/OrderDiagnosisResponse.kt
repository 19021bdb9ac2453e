/*
 * Defines the serializable reply for an order's diagnosis. Only status is required; every other
 * field defaults to null, so a reply with just a status still decodes. Both nested enums are
 * encoded through the nested LowercaseEnumSerializer objects, which get each enum's full constant
 * list.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable
import unnamed.LowercaseEnumSerializer

@Serializable
data class OrderDiagnosisResponse(
    @JvmField val status: DiagnosisStatus,
    val diagnosis: UtiDiagnosis? = null,
    @JvmField val diagnosisDate: Long? = null,
    val pharmacy: Pharmacy? = null,
    val delivery: Delivery? = null,
    val medications: List<String>? = null,
) {

    /**
     * Each of the three diagnosis outcomes has a WITH_BLOOD twin; UNABLE_TO_DIAGNOSE has none.
     */
    @Serializable(with = DiagnosisSerializer::class)
    enum class UtiDiagnosis {
        SIMPLE_UTI,
        SIMPLE_UTI_WITH_BLOOD,

        UNLIKELY_UTI,
        UNLIKELY_UTI_WITH_BLOOD,

        COMPLICATED_UTI,
        COMPLICATED_UTI_WITH_BLOOD,

        UNABLE_TO_DIAGNOSE
    }

    @Serializable(with = StatusSerializer::class)
    enum class DiagnosisStatus {
        PENDING_DIAGNOSIS,
        PENDING_PATIENT_RESPONSE,
        FAILED_PATIENT_CONTACT,
        HAS_DIAGNOSIS
    }

    /**
     * The coordinates are an unchecked list of doubles, so its length is not enforced here.
     */
    @Serializable
    data class Pharmacy(
        val name: String,
        val address: String,
        val city: String,
        val county: String,
        val postcode: String,
        val pharmacyNotice: String,
        val coords: List<Double>,
    )

    @Serializable
    data class Delivery(
        val address: String,
        val city: String,
        val county: String,
        val postcode: String,
        val description: String,
    )

    /**
     * values() passes every constant, so a new enum constant is covered with no change here.
     */
    object DiagnosisSerializer : LowercaseEnumSerializer<UtiDiagnosis>(UtiDiagnosis.values())
    object StatusSerializer : LowercaseEnumSerializer<DiagnosisStatus>(DiagnosisStatus.values())
}
