/*
 * Holds the options for one camera capture: flash, an optional timeout, frame size and exposure
 * settings. It converts them to and from JSON and into a pair of camera features. fromJson treats
 * every key except timeoutMillis as required, so a missing or mistyped key yields a default
 * instance with flash off and no timeout. toJson writes timeoutMillis only when it is non-null, so
 * a null timeout stays null across a round trip.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class CaptureSettings implements Serializable {

  public static final Companion Companion = new Companion(null);

  public final boolean isFlashOn;
  /**
   * Boxed so that null can mean no timeout; toJson then omits the key, and fromJson restores null
   * when the key is absent.
   */
  public final Long timeoutMillis;
  public boolean stabilized;
  public int width;
  public int height;
  public boolean adjustExposure;
  public float exposureFactor;

  public CaptureSettings(boolean isFlashOn, Long timeoutMillis) {
    this.isFlashOn = isFlashOn;
    this.timeoutMillis = timeoutMillis;
  }

  /**
   * The final fields have to go through the main constructor, so the mutable fields are assigned
   * only after it returns.
   */
  public CaptureSettings(CaptureSettings other) {
    this(other.isFlashOn, other.timeoutMillis);
    width = other.width;
    height = other.height;
    adjustExposure = other.adjustExposure;
    exposureFactor = other.exposureFactor;
  }

  // Falls back to default settings if the JSON cannot be read.
  public static final CaptureSettings fromJson(JSONObject jsonObject) {
    CaptureSettings settings;
    try {
      boolean flashOn = jsonObject.getBoolean("isFlashOn");
      int parsedWidth = jsonObject.getInt("width");
      int parsedHeight = jsonObject.getInt("height");
      boolean parsedAdjustExposure = jsonObject.getBoolean("adjustExposure");
      // JSON numbers are read as double and narrowed to float here; a value such as 1.25 survives
      // exactly.
      float parsedExposureFactor = (float) jsonObject.getDouble("exposureFactor");
      // The has() check is what makes this the one optional key; getLong alone would throw on a
      // missing key and send the whole parse to the fallback.
      Long timeout = jsonObject.has("timeoutMillis") ? Long.valueOf(jsonObject.getLong("timeoutMillis")) : null;
      settings = new CaptureSettings(flashOn, timeout);
      settings.width = parsedWidth;
      settings.height = parsedHeight;
      settings.adjustExposure = parsedAdjustExposure;
      settings.exposureFactor = parsedExposureFactor;
    } catch (Exception e) {
      List<Timber.Tree> sinks = Timber.forest();
      // Any exception above, such as one missing key, discards the fields already read and gives
      // flash off, no timeout, and zero size and exposure.
      settings = new CaptureSettings(false, null);
    }
    return settings;
  }

  /** The camera settings this slot's frame is taken with: its flash and its exposure. */
  public final CameraFeature[] getCameraParams() {
    // The torch comes from isFlashOn and the exposure from exposureFactor; adjustExposure is not
    // consulted here.
    return new CameraFeature[] {new CameraFeature.TorchFeature(isFlashOn), new CameraFeature.ExposureFeature(exposureFactor)};
  }

  public final JSONObject toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("isFlashOn", isFlashOn);
      jsonObject.put("width", width);
      jsonObject.put("height", height);
      jsonObject.put("adjustExposure", adjustExposure);
      jsonObject.put("exposureFactor", exposureFactor);
      Long timeout = timeoutMillis;
      if (timeout != null) {
        jsonObject.put("timeoutMillis", timeout.longValue());
      }
    } catch (JSONException e) {
      List<Timber.Tree> sinks = Timber.forest();
    }
    return jsonObject;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
