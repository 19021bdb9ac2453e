/*
 * Immutable model of a diagnosis result read from server JSON: a required Status plus optional
 * type, date, pharmacy, delivery address and medication list. Companion.fromJson reads the JSON,
 * maps enum names with valueOf, and turns any missing required field or unknown name into a null
 * result instead of an exception. Diagnosis and its nested Pharmacy and Delivery define
 * field-by-field equality, hashing and toString, and medications are compared by array content.
 */
package io.healthy.dip.diagnosis;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import unnamed.HashCombiner;
import unnamed.JsonStrings;
import unnamed.StringConcat;

public final class Diagnosis {
  /**
   * Static holder for fromJson, reached as Diagnosis.Companion.fromJson(...).
   */
  public static final Companion Companion = new Companion(null);
  public final DiagnosisType diagnosisType;
  public final Long diagnosisDate;
  public final Delivery delivery;
  public final String[] medications;
  public final Pharmacy pharmacy;
  /**
   * Never null, because the constructor checks it; every other field may be null.
   */
  public final Status status;

  /**
   * Keeps the medications array as passed, so later changes to that array show up in this object.
   */
  public Diagnosis(Status status, DiagnosisType diagnosisType, Long diagnosisDate, Pharmacy pharmacy, Delivery delivery, String[] medications) {
    Intrinsics.checkNotNullParameter(status, "status");
    this.status = status;
    this.diagnosisType = diagnosisType;
    this.diagnosisDate = diagnosisDate;
    this.pharmacy = pharmacy;
    this.delivery = delivery;
    this.medications = medications;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Diagnosis)) {
      return false;
    }
    Diagnosis diagnosis = (Diagnosis) other;
    // Enums compare by identity; the nullable fields go through areEqual, which treats two nulls
    // as equal.
    if (this.status != diagnosis.status) {
      return false;
    }
    if (this.diagnosisType != diagnosis.diagnosisType) {
      return false;
    }
    if (!Intrinsics.areEqual(this.diagnosisDate, diagnosis.diagnosisDate)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.pharmacy, diagnosis.pharmacy)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.delivery, diagnosis.delivery)) {
      return false;
    }
    // Arrays.equals compares contents, so separate but equal medication arrays still make two
    // diagnoses equal.
    return Arrays.equals(this.medications, diagnosis.medications);
  }

  @Override
  public int hashCode() {
    // 31-multiplier hash where each nullable field contributes 0 when null. Status is never null,
    // so this step cannot throw. Arrays.hashCode keeps the hash consistent with the content-based
    // equals.
    int result = this.status.hashCode() * 31;
    result = (result + (this.diagnosisType == null ? 0 : this.diagnosisType.hashCode())) * 31;
    result = (result + (this.diagnosisDate == null ? 0 : this.diagnosisDate.hashCode())) * 31;
    result = (result + (this.pharmacy == null ? 0 : this.pharmacy.hashCode())) * 31;
    result = (result + (this.delivery == null ? 0 : this.delivery.hashCode())) * 31;
    return result + (this.medications != null ? Arrays.hashCode(this.medications) : 0);
  }

  @Override
  public String toString() {
    Status status2 = this.status;
    DiagnosisType diagnosisType2 = this.diagnosisType;
    Long diagnosisDate2 = this.diagnosisDate;
    Pharmacy pharmacy2 = this.pharmacy;
    Delivery delivery2 = this.delivery;
    // Prints the medication contents, e.g. [a, b], or null.
    String s = Arrays.toString(this.medications);
    return "Diagnosis(status=" + status2 + ", diagnosisType=" + diagnosisType2 + ", diagnosisDate=" + diagnosisDate2
        + ", pharmacy=" + pharmacy2 + ", delivery=" + delivery2 + ", medications=" + s + ")";
  }

  /**
   * Constant names must match the server strings exactly, because fromJson uses valueOf; an
   * unknown status makes the whole parse return null.
   */
  public enum Status {
    PENDING_DIAGNOSIS, PENDING_PATIENT_RESPONSE, FAILED_PATIENT_CONTACT, HAS_DIAGNOSIS;
  }

  /**
   * Read from the optional "diagnosis" field by exact name; an unrecognised name also makes
   * fromJson return null.
   */
  public enum DiagnosisType {
    SIMPLE_UTI, SIMPLE_UTI_WITH_BLOOD, UNLIKELY_UTI, UNLIKELY_UTI_WITH_BLOOD, COMPLICATED_UTI, COMPLICATED_UTI_WITH_BLOOD, UNABLE_TO_DIAGNOSE;
  }

  /**
   * Pharmacy details with coordinates; fromJson fills it only when all eight JSON fields are
   * present.
   */
  public static final class Pharmacy {
    public final String address;
    public final String city;
    public final String county;
    public final double latitude;
    public final double longitude;
    public final String name;
    public final String pharmacyNotice;
    public final String postcode;

    /**
     * Longitude comes before latitude here, and fromJson passes them in that order.
     */
    public Pharmacy(String name, String address, String city, String county, String postcode, String pharmacyNotice, double longitude, double latitude) {
      this.name = name;
      this.address = address;
      this.city = city;
      this.county = county;
      this.postcode = postcode;
      this.pharmacyNotice = pharmacyNotice;
      this.longitude = longitude;
      this.latitude = latitude;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Pharmacy)) {
        return false;
      }
      Pharmacy pharmacy = (Pharmacy) other;
      if (!Intrinsics.areEqual(this.name, pharmacy.name)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.address, pharmacy.address)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.city, pharmacy.city)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.county, pharmacy.county)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.postcode, pharmacy.postcode)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.pharmacyNotice, pharmacy.pharmacyNotice)) {
        return false;
      }
      // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches the
      // bit-based hash below.
      if (Double.compare(this.longitude, pharmacy.longitude) != 0) {
        return false;
      }
      return Double.compare(this.latitude, pharmacy.latitude) == 0;
    }

    @Override
    public int hashCode() {
      // name is dereferenced directly, so an instance with a null name throws here; fromJson never
      // passes a null name.
      int result = this.name.hashCode() * 31;
      int addressHash = HashCombiner.combine(this.address, result, 31);
      int cityHash = HashCombiner.combine(this.city, addressHash, 31);
      int countyHash = HashCombiner.combine(this.county, cityHash, 31);
      int postcodeHash = HashCombiner.combine(this.postcode, countyHash, 31);
      int noticeHash = HashCombiner.combine(this.pharmacyNotice, postcodeHash, 31);
      // Each coordinate is folded like Double.hashCode: the high 32 bits XOR the low 32 bits of
      // its raw bit pattern.
      long longitudeBits = Double.doubleToLongBits(this.longitude);
      long latitudeBits = Double.doubleToLongBits(this.latitude);
      return (noticeHash + (int) (longitudeBits ^ longitudeBits >>> 32)) * 31
          + (int) (latitudeBits ^ latitudeBits >>> 32);
    }

    @Override
    public String toString() {
      String name2 = this.name;
      String address2 = this.address;
      String city = this.city;
      String county2 = this.county;
      String postcode2 = this.postcode;
      String pharmacyNotice2 = this.pharmacyNotice;
      double longitude2 = this.longitude;
      double latitude = this.latitude;
      StringBuilder builder = StringConcat.of("Pharmacy(name=", name2, ", address=", address2, ", city=");
      StringConcat.append(builder, city, ", county=", county2, ", postcode=");
      StringConcat.append(builder, postcode2, ", pharmacyNotice=", pharmacyNotice2, ", longitude=");
      return builder.append(longitude2).append(", latitude=").append(latitude).append(")").toString();
    }
  }

  /**
   * Delivery address with a free-text description; fromJson requires all five fields once the
   * object is present.
   */
  public static final class Delivery {
    public final String address;
    public final String city;
    public final String county;
    public final String description;
    public final String postcode;

    public Delivery(String address, String city, String county, String postcode, String description) {
      this.address = address;
      this.city = city;
      this.county = county;
      this.postcode = postcode;
      this.description = description;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Delivery)) {
        return false;
      }
      Delivery delivery = (Delivery) other;
      if (!Intrinsics.areEqual(this.address, delivery.address)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.city, delivery.city)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.county, delivery.county)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.postcode, delivery.postcode)) {
        return false;
      }
      return Intrinsics.areEqual(this.description, delivery.description);
    }

    @Override
    public int hashCode() {
      // address and description are dereferenced directly, so hashing throws if either is null;
      // the other three fields go through HashCombiner.
      int result = this.address.hashCode() * 31;
      int cityHash = HashCombiner.combine(this.city, result, 31);
      int countyHash = HashCombiner.combine(this.county, cityHash, 31);
      int postcodeHash = HashCombiner.combine(this.postcode, countyHash, 31);
      return this.description.hashCode() + postcodeHash;
    }

    @Override
    public String toString() {
      String address2 = this.address;
      String city = this.city;
      String county = this.county;
      String postcode = this.postcode;
      String description = this.description;
      StringBuilder builder = StringConcat.of("Delivery(address=", address2, ", city=", city, ", county=");
      StringConcat.append(builder, county, ", postcode=", postcode, ", description=");
      return StringConcat.concat(builder, description, ")");
    }
  }

  public static final class Companion {
    /**
     * The marker argument is ignored; it only tells this constructor apart.
     */
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }

    /** Parses a diagnosis from its JSON form; returns null if the JSON is incomplete or invalid. */
    public final Diagnosis fromJson(JSONObject readObject) {
      // A null argument throws here, before the try block, so it is not turned into a null result.
      Intrinsics.checkNotNullParameter(readObject, "readObject");
      Diagnosis diagnosis;
      try {
        // status is required: a missing key, or a name outside Status, throws and the catch
        // returns null.
        String statusName = readObject.getString("status");
        Intrinsics.checkNotNullExpressionValue(statusName, "it");
        Status status = Status.valueOf(statusName);
        String diagnosisName = JsonStrings.optStringOrNull(readObject, "diagnosis");
        DiagnosisType diagnosisType = diagnosisName == null ? null : DiagnosisType.valueOf(diagnosisName);
        // optLong yields 0 for a missing key, so 0 means no date. An absent key gives null, 5
        // gives Long 5, and an explicit 0 also becomes null.
        long date = readObject.optLong("diagnosisDate");
        Long diagnosisDate = null;
        if (date != 0L) {
          diagnosisDate = Long.valueOf(date);
        }
        Pharmacy pharmacy = null;
        Delivery delivery = null;
        JSONObject pharmacyJson = readObject.optJSONObject("pharmacy");
        // Once a pharmacy object is present, every field is required. One missing key, such as
        // postcode, fails the whole diagnosis, not just the pharmacy.
        if (pharmacyJson != null) {
          String name = pharmacyJson.getString("name");
          String address = pharmacyJson.getString("address");
          String city = pharmacyJson.getString("city");
          String county = pharmacyJson.getString("county");
          String postcode = pharmacyJson.getString("postcode");
          String pharmacyNotice = pharmacyJson.getString("pharmacyNotice");
          double longitude = pharmacyJson.getDouble("longitude");
          double latitude = pharmacyJson.getDouble("latitude");
          Intrinsics.checkNotNullExpressionValue(name, "name");
          Intrinsics.checkNotNullExpressionValue(address, "address");
          Intrinsics.checkNotNullExpressionValue(city, "city");
          Intrinsics.checkNotNullExpressionValue(county, "county");
          Intrinsics.checkNotNullExpressionValue(postcode, "postcode");
          Intrinsics.checkNotNullExpressionValue(pharmacyNotice, "pharmacyNotice");
          pharmacy = new Pharmacy(name, address, city, county, postcode, pharmacyNotice, longitude, latitude);
        }
        JSONObject deliveryJson = readObject.optJSONObject("delivery");
        if (deliveryJson != null) {
          String address = deliveryJson.getString("address");
          String city = deliveryJson.getString("city");
          String county = deliveryJson.getString("county");
          String postcode = deliveryJson.getString("postcode");
          String description = deliveryJson.getString("description");
          Intrinsics.checkNotNullExpressionValue(address, "address");
          Intrinsics.checkNotNullExpressionValue(city, "city");
          Intrinsics.checkNotNullExpressionValue(county, "county");
          Intrinsics.checkNotNullExpressionValue(postcode, "postcode");
          Intrinsics.checkNotNullExpressionValue(description, "description");
          delivery = new Delivery(address, city, county, postcode, description);
        }
        String[] medications = null;
        // A missing medications key leaves the field null, while an empty JSON array gives an
        // empty String array; for example, ["a","b"] becomes {"a","b"}.
        JSONArray medicationsJson = readObject.optJSONArray("medications");
        if (medicationsJson != null) {
          // Slots are pre-filled with empty strings, then each is overwritten in index order.
          String[] array = new String[medicationsJson.length()];
          for (int i = 0; i < array.length; i++) {
            array[i] = "";
          }
          int length = medicationsJson.length();
          if (length > 0) {
            for (int i2 = 0; i2 < length; i2++) {
              String medication = medicationsJson.getString(i2);
              Intrinsics.checkNotNullExpressionValue(medication, "it.getString(index)");
              array[i2] = medication;
            }
          }
          medications = array;
        }
        diagnosis = new Diagnosis(status, diagnosisType, diagnosisDate, pharmacy, delivery, medications);
      } catch (Exception e) {
        List<Timber.Tree> trees = Timber.forest();
        diagnosis = null;
      }
      return diagnosis;
    }
  }
}
