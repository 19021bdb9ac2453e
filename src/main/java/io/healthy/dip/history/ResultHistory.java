/*
 * Keeps the latest urine result, optional diagnosis and interpretation in memory, restores them
 * from resultHistory.json when built and writes them back in toJson. The loader accepts the
 * current layout and older ones, where the urine fields sit at the top level or the diagnosis is a
 * JSON object instead of an encoded string. resultsType picks which of the two Expiry views is
 * active. getExpiryTime, isExpired and observeAvailable all read through that active view, so
 * changing resultsType or the stored data changes their answers.
 */
package io.healthy.dip.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.healthy.core.exam.PatchResult;
import io.healthy.dip.diagnosis.Diagnosis;
import io.healthy.urine.core.OrderDiagnosisResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.JsonFileStorage;
import unnamed.JsonParser;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import unnamed.UrineResult;
import unnamed.DiagnosisConversions;

public final class ResultHistory {
  public static final HistoryCompanion Companion = new HistoryCompanion(null);
  public final JsonFileStorage serializer;

  public UrineResult urineResult;

  public OrderDiagnosisResponse diagnosis;

  public Interpretation interpretation;

  /**
   * This default stays when nothing is loaded, when the file uses the top-level urine layout, or
   * when it has neither resultsType nor a true withDiagnosis.
   */
  public ResultsType resultsType = ResultsType.ONLY_RESULTS;

  public final Expiry urineExpiry;

  public final Expiry diagnosisExpiry;

  /**
   * Starts with no value, so the first observeAvailable call always sets it.
   */
  public final MutableLiveData<Boolean> availableLiveData = new MutableLiveData<>();

  public ResultHistory(JsonFileStorage serializer) {
    this.serializer = serializer;
    this.urineExpiry = new Expiry() {
      @Override
      public Long getTimestamp() {
        UrineResult result = ResultHistory.this.urineResult;
        // createdAt is compared with System.currentTimeMillis, so it is taken as epoch
        // milliseconds.
        return result == null ? null : Long.valueOf(result.createdAt);
      }

      @Override
      public boolean isAvailable() {
        // A result created at time t is available until just before t + 259200000.
        return ResultHistory.this.urineResult != null && !Expiry.ExpiryHelper.isExpired(this);
      }
    };
    this.diagnosisExpiry = new Expiry() {
      @Override
      public Long getTimestamp() {
        OrderDiagnosisResponse response = ResultHistory.this.diagnosis;
        return response == null ? null : response.diagnosisDate;
      }

      @Override
      public boolean isAvailable() {
        // Needs both a urine result and a response whose status is HAS_DIAGNOSIS; a missing
        // response gives a null status and so false. A null diagnosisDate makes isExpired return
        // false, so such a response never expires here.
        if (ResultHistory.this.urineResult != null) {
          OrderDiagnosisResponse response = ResultHistory.this.diagnosis;
          OrderDiagnosisResponse.DiagnosisStatus status = response == null ? null : response.status;
          if (status == OrderDiagnosisResponse.DiagnosisStatus.HAS_DIAGNOSIS && !Expiry.ExpiryHelper.isExpired(this)) {
            return true;
          }
        }

        return false;
      }
    };

    // Loading is best effort: any exception below is caught at the end, keeping fields assigned
    // before it and defaults for the rest.
    if (serializer.canReadFile("", "resultHistory.json")) {
      try {
        Object persisted = serializer.readJson("", "resultHistory.json", true);
        JSONObject json = null;
        if (persisted instanceof JSONObject) {
          json = (JSONObject) persisted;
        } else if (persisted instanceof JSONArray) {
          if (((JSONArray) persisted).length() > 0) {
            json = ((JSONArray) persisted).getJSONObject(0);
          }
        } else {
          if (persisted == null) {
            List<Timber.Tree> trees = Timber.forest();
          } else {
            Objects.toString(Reflection.getOrCreateKotlinClass(persisted.getClass()));
            List<Timber.Tree> trees = Timber.forest();
          }
        }

        if (json != null) {
          // In this layout createdAt is required (getLong throws and nothing is loaded), while a
          // missing patchResults yields a null array.
          if (!json.has("urineResult")) {
            // Older format: the urine result fields are stored at the top level.
            UrineResult.Companion urineCompanion = UrineResult.Companion;
            JSONObject obj = new JSONObject();
            obj.put("createdAt", json.getLong("createdAt"));
            obj.put("patchResults", json.optJSONArray("patchResults"));
            this.urineResult = urineCompanion.fromJson(obj);
            this.resultsType = ResultsType.ONLY_RESULTS;
          } else {
            // optJSONObject gives null when the key is absent or not an object, leaving
            // urineResult null.
            JSONObject urineJson = json.optJSONObject("urineResult");
            this.urineResult = urineJson == null ? null : UrineResult.Companion.fromJson(urineJson);
            // The diagnosis is first read as a kotlinx-serialization string, which is what toJson
            // writes; a JSONObject value fails the String cast and falls through to the older
            // parser.
            Object diagnosisValue = json.opt("diagnosis");
            OrderDiagnosisResponse parsedDiagnosis;
            if (diagnosisValue != null) {
              try {
                String diagnosisString = (String) diagnosisValue;
                parsedDiagnosis = (OrderDiagnosisResponse) JsonParser.json.decodeFromString(SerializersKt.serializer(JsonParser.json.getSerializersModule(), Reflection.typeOf(OrderDiagnosisResponse.class)), diagnosisString);
              } catch (Exception exception) {
                List<Timber.Tree> trees = Timber.forest();

                // Older format: the diagnosis is stored as a JSON object.
                try {
                  // If this also fails or fromJson returns null, diagnosis stays null and loading
                  // carries on with the interpretation.
                  JSONObject diagnosisObject = (JSONObject) diagnosisValue;
                  Diagnosis legacyDiagnosis = Diagnosis.Companion.fromJson(diagnosisObject);
                  parsedDiagnosis = legacyDiagnosis != null ? DiagnosisConversions.toOrderDiagnosisResponse(legacyDiagnosis) : null;
                } catch (Exception legacyException) {
                  List<Timber.Tree> legacyTrees = Timber.forest();
                  parsedDiagnosis = null;
                }
              }
            } else {
              parsedDiagnosis = null;
            }

            this.diagnosis = parsedDiagnosis;
            JSONObject interpretationJson = json.optJSONObject("resultsInterpretation");
            Interpretation parsedInterpretation = null;
            if (interpretationJson != null) {
              // A missing key or unknown level name throws here, which skips the rest of loading
              // and leaves interpretation null and resultsType at its default.
              String level = interpretationJson.getString("resultsLevel");
              Interpretation.ResultsLevel resultsLevel = Interpretation.ResultsLevel.valueOf(level);
              boolean withDoctorsNotes = interpretationJson.getBoolean("withDoctorsNotes");
              parsedInterpretation = new Interpretation(resultsLevel, withDoctorsNotes);
            }

            this.interpretation = parsedInterpretation;
            ResultsType type;
            // An explicit resultsType wins; otherwise the older withDiagnosis flag set to true
            // maps to RESULTS_WITH_DIAGNOSIS, and anything else to ONLY_RESULTS.
            if (json.has("resultsType")) {
              String typeName = json.getString("resultsType");
              type = ResultsType.valueOf(typeName);
            } else if (json.has("withDiagnosis") && json.getBoolean("withDiagnosis")) {
              type = ResultsType.RESULTS_WITH_DIAGNOSIS;
            } else {
              type = ResultsType.ONLY_RESULTS;
            }

            this.resultsType = type;
          }
        }
      } catch (Exception e) {
        List<Timber.Tree> trees = Timber.forest();
      }
    }

  }

  /**
   * No expiry time means not expired; otherwise it is expired once now minus the expiry time is at
   * least 0, so a createdAt of 1000 expires exactly at 259201000.
   */
  public final boolean isExpired() {
    Long expiryTime = this.getExpiryTime();
    boolean expired;
    if (expiryTime == null) {
      expired = false;
    } else {
      expired = System.currentTimeMillis() - expiryTime >= 0L;
    }

    return expired;
  }

  /**
   * Adds the validity window to the active timestamp, so a createdAt of 1000 gives 259201000,
   * matching the age check in ExpiryHelper; null when the active view has no timestamp.
   */
  public final Long getExpiryTime() {
    Long timestamp = this.getActiveExpiry().getTimestamp();
    // Results stay valid for 3 days.
    return timestamp != null ? timestamp.longValue() + 259200000L : null;
  }

  /**
   * Availability is recomputed only when this method is called and pushed only when it differs, so
   * observers are not re-notified for an unchanged state. LiveData.setValue requires the main
   * thread.
   */
  public final LiveData<Boolean> observeAvailable() {
    Boolean current = this.availableLiveData.getValue();
    if (!Objects.equals(current, this.getActiveExpiry().isAvailable())) {
      this.availableLiveData.setValue(this.getActiveExpiry().isAvailable());
    }

    return this.availableLiveData;
  }

  public final Expiry getActiveExpiry() {
    Expiry expiry;
    // The switch uses ordinals, so ResultsType order matters: the first two constants use the
    // urine expiry and RESULTS_WITH_DIAGNOSIS the diagnosis expiry. Reordering the constants
    // changes this mapping.
    switch (this.resultsType.ordinal()) {
      case 0:
      case 1:
        expiry = this.urineExpiry;
        break;
      case 2:
        expiry = this.diagnosisExpiry;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return expiry;
  }

  /**
   * Builds the layout the constructor reads and writes it to resultHistory.json, returning what
   * writeObject returns. Putting a null value with org.json removes the key, so absent parts are
   * left out and load back as null.
   */
  public final String toJson() {
    try {
      JsonFileStorage serializer = this.serializer;
      JSONObject jsonObject = new JSONObject();

      UrineResult result = this.urineResult;
      JSONObject urineJson;
      if (result != null) {
        try {
          urineJson = new JSONObject();
          urineJson.put("createdAt", result.createdAt);
          JSONArray array = new JSONArray();
          Iterator<PatchResult> iterator = result.patchResults.iterator();

          while (iterator.hasNext()) {
            array.put(iterator.next().toJson());
          }

          urineJson.put("patchResults", array);
        } catch (Exception e) {
          List<Timber.Tree> trees = Timber.forest();
          // A failure while building the urine object drops it from the file instead of writing it
          // partly.
          urineJson = null;
        }
      } else {
        urineJson = null;
      }

      jsonObject.put("urineResult", urineJson);
      OrderDiagnosisResponse diagnosis = this.diagnosis;
      String diagnosisJson = null;
      if (diagnosis != null) {
        // The diagnosis is stored as an encoded string rather than a nested object, so the
        // loader's first diagnosis branch reads it back.
        diagnosisJson = JsonParser.json.encodeToString(SerializersKt.serializer(JsonParser.json.getSerializersModule(), Reflection.typeOf(OrderDiagnosisResponse.class)), diagnosis);
      }

      jsonObject.put("diagnosis", diagnosisJson);
      // Stored by enum name, which ResultsType.valueOf turns back into the constant on load.
      jsonObject.put("resultsType", this.resultsType.toString());
      Interpretation interpretation = this.interpretation;
      JSONObject interpretationJson = null;
      if (interpretation != null) {
        interpretationJson = new JSONObject();
        interpretationJson.put("resultsLevel", interpretation.level.toString());
        interpretationJson.put("withDoctorsNotes", interpretation.withDoctorsNotes);
      }

      jsonObject.put("resultsInterpretation", interpretationJson);
      return serializer.writeObject(jsonObject, "", "resultHistory.json", true);
    } catch (Throwable throwable) {
      // Every throwable, including a checked JSONException, reaches the caller unchanged.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes this cast a no-op, so the original throwable is thrown; the return type only
    // lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  /**
   * Pairs a results level with a doctor's-notes flag; two instances are equal when both match.
   */
  public static final class Interpretation {
    public static final InterpretationCompanion Companion = new InterpretationCompanion(null);
    public final ResultsLevel level;
    public final boolean withDoctorsNotes;

    public Interpretation(ResultsLevel resultsLevel, boolean withDoctorsNotes) {
      this.level = resultsLevel;
      this.withDoctorsNotes = withDoctorsNotes;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Interpretation)) {
        return false;
      }
      Interpretation that = (Interpretation) other;
      if (level != that.level) {
        return false;
      }
      return withDoctorsNotes == that.withDoctorsNotes;
    }

    @Override
    public int hashCode() {
      // Level hash times 31, plus 1 with notes or 0 without; a level hashing to 10 with notes
      // gives 311.
      int result = level.hashCode() * 31;
      int notes = withDoctorsNotes ? 1 : 0;
      return result + (notes != 0 ? 1 : notes);
    }

    @Override
    public String toString() {
      ResultsLevel resultsLevel = level;
      boolean notes = withDoctorsNotes;
      return "Interpretation(resultsLevel=" + resultsLevel + ", withDoctorsNotes=" + notes + ")";
    }

    public enum ResultsLevel {
      NORMAL,
      MODERATE,
      SEVERE
    }

    public static final class InterpretationCompanion {
      public InterpretationCompanion(DefaultConstructorMarker marker) {}
    }
  }

  public enum ResultsType {
    ONLY_RESULTS,
    RESULTS_WITH_INTERPRETATION,
    RESULTS_WITH_DIAGNOSIS;

    public static final ResultsTypeCompanion Companion = new ResultsTypeCompanion(null);

    public static final class ResultsTypeCompanion {
      public ResultsTypeCompanion(DefaultConstructorMarker marker) {}
    }
  }

  public interface Expiry {
    Long getTimestamp();

    boolean isAvailable();

    final class ExpiryHelper {
      /**
       * A null timestamp never expires. At age 259199999 ms a result is still valid, and at
       * 259200000 it is expired.
       */
      public static boolean isExpired(Expiry expiry) {
        Number timestamp = expiry.getTimestamp();
        boolean expired = false;
        if (timestamp != null) {
          long age = System.currentTimeMillis() - timestamp.longValue();
          // Results stay valid for 3 days.
          if (age >= 259200000L) {
            expired = true;
          }
        }
        return expired;
      }
    }
  }

  public static final class HistoryCompanion {
    public HistoryCompanion(DefaultConstructorMarker marker) {}
  }
}
