/*
 * Copies a stored Diagnosis field by field into an OrderDiagnosisResponse. Enums are matched by
 * constant name, and the pharmacy, delivery and medications parts stay null when the source lacks
 * them.
 */
package unnamed;

import io.healthy.dip.diagnosis.Diagnosis;
import io.healthy.urine.core.OrderDiagnosisResponse;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Turns the older stored Diagnosis into the OrderDiagnosisResponse the app now keeps. */
public final class DiagnosisConversions {
  public static final OrderDiagnosisResponse toOrderDiagnosisResponse(Diagnosis diagnosis) {
     // valueOf(name()) needs both enums to have a constant with the same name; an unmatched name
     // throws IllegalArgumentException. A null status fails here, so status must be set.
     io.healthy.urine.core.OrderDiagnosisResponse.DiagnosisStatus status =
             io.healthy.urine.core.OrderDiagnosisResponse.DiagnosisStatus.valueOf(diagnosis.status.name());

     Diagnosis.DiagnosisType dia = diagnosis.diagnosisType;
     // The diagnosis type is optional; a null type gives a null UTI diagnosis instead of failing.
     OrderDiagnosisResponse.UtiDiagnosis utiDiagnosis = dia != null ? OrderDiagnosisResponse.UtiDiagnosis.valueOf(dia.name()) : null;
     Long diagnosisDate = diagnosis.diagnosisDate;
     Diagnosis.Pharmacy pharmacy = diagnosis.pharmacy;
     io.healthy.urine.core.OrderDiagnosisResponse.Pharmacy responsePharmacy;

     if (pharmacy != null) {
        // Coordinates go into a two-element list with longitude first and latitude second.
        responsePharmacy = new io.healthy.urine.core.OrderDiagnosisResponse.Pharmacy(pharmacy.name, diagnosis.pharmacy.address, diagnosis.pharmacy.city, diagnosis.pharmacy.county, diagnosis.pharmacy.postcode, diagnosis.pharmacy.pharmacyNotice, CollectionsKt.listOf(new Double[]{diagnosis.pharmacy.longitude, diagnosis.pharmacy.latitude}));
     } else {
        responsePharmacy = null;
     }

     Diagnosis.Delivery delivery = diagnosis.delivery;
     io.healthy.urine.core.OrderDiagnosisResponse.Delivery responseDelivery;
     if (delivery != null) {
        responseDelivery = new io.healthy.urine.core.OrderDiagnosisResponse.Delivery(
              diagnosis.delivery.address,
              diagnosis.delivery.city,
              diagnosis.delivery.county,
              diagnosis.delivery.postcode,
              diagnosis.delivery.description
        );
     } else {
        responseDelivery = null;
     }
     // The medications array becomes a list in the same order; a null array stays null.
     List<String> medications = diagnosis.medications != null ? ArraysKt.toList(diagnosis.medications) : null;
     return new OrderDiagnosisResponse(status, utiDiagnosis, diagnosisDate, responsePharmacy, responseDelivery, medications);
  }
}
