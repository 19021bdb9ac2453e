/*
 * Parses one animation keyframe from JSON. A non-animated value becomes a keyframe holding that
 * single value. An animated object is read field by field, and then an interpolator is chosen. A
 * hold gives a linear interpolator with the end value equal to the start. Two control points give
 * a PathInterpolator built from clamped, scaled points and shared through a static cache of weak
 * references keyed by a hash of those points. Anything else is linear. Cache reads and writes are
 * synchronized on the class.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.lang.ref.WeakReference;

public class KeyframeParser {
  public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
  public static KeyedCache<WeakReference<Interpolator>> interpolatorCache;

  /**
   * The key order fixes the indexes 0 to 7 that selectName returns and the switch below matches.
   */
  public static JsonReader.Options JSON_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

  public static <T> Keyframe<T> parseKeyframe(
      JsonReader reader, Composition composition, float scale, ValueParser<T> valueParser, boolean animated)
      throws JsonReadException {
    if (animated) {
      return parseKeyframe(composition, reader, scale, valueParser);
    }
    return new Keyframe<>(valueParser.parse(reader, scale));
  }

  private static <T> Keyframe<T> parseKeyframe(
      Composition composition, JsonReader jsonReader, float scale, ValueParser<T> valueParser)
      throws JsonReadException {
    PointF cp1 = null;
    PointF cp2 = null;
    float startFrame = 0f;
    T startValue = null;
    T endValue = null;
    Interpolator interpolator = null;
    boolean hold = false;

    PointF pathCp1 = null;
    PointF pathCp2 = null;

    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(JSON_NAMES)) {
        case 0:
          startFrame = (float) jsonReader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(jsonReader, scale);
          break;
        case 2:
          endValue = valueParser.parse(jsonReader, scale);
          break;
        case 3:
          cp1 = JsonUtils.jsonToPoint(jsonReader, scale);
          break;
        case 4:
          cp2 = JsonUtils.jsonToPoint(jsonReader, scale);
          break;
        case 5:
          // An "h" value of 1 marks a hold keyframe; any other number does not.
          hold = jsonReader.nextInt() == 1;
          break;
        case 6:
          pathCp1 = JsonUtils.jsonToPoint(jsonReader, scale);
          break;
        case 7:
          pathCp2 = JsonUtils.jsonToPoint(jsonReader, scale);
          break;
        // Unknown keys are skipped so the reader stays positioned at the next name.
        default:
          jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    if (hold) {
      interpolator = LINEAR_INTERPOLATOR;
      endValue = startValue;
    } else if (cp1 != null && cp2 != null) {
      // The x values are clamped to plus or minus scale, and the y values to plus or minus 100,
      // before hashing and building.
      cp1.x = Utils.clamp(cp1.x, -scale, scale);
      cp1.y = Utils.clamp(cp1.y, -100.0F, 100.0F);
      cp2.x = Utils.clamp(cp2.x, -scale, scale);
      cp2.y = Utils.clamp(cp2.y, -100.0F, 100.0F);

      // Cache key built from the clamped control points.
      int hash;
      // Zero components are left out of the hash, and each step truncates to int. For example,
      // cp1=(0.5,0) and cp2=(0.5,1) give 263, then 4076, then 126356. Different point sets can
      // therefore share a key.
      if (cp1.x != 0.0F) {
        hash = (int) (527 * cp1.x);
      } else {
        hash = 17;
      }
      if (cp1.y != 0.0F) {
        hash = (int) (hash * 31 * cp1.y);
      }
      if (cp2.x != 0.0F) {
        hash = (int) (hash * 31 * cp2.x);
      }
      if (cp2.y != 0.0F) {
        hash = (int) (hash * 31 * cp2.y);
      }
      WeakReference<Interpolator> interpolatorRef;
      synchronized (KeyframeParser.class) {
        interpolatorRef = getInterpolatorCache().get(hash, null);
      }
      if (interpolatorRef != null) {
        interpolator = interpolatorRef.get();
      }
      // The interpolator is rebuilt when there is no cache entry or when its referent has been
      // collected.
      if (interpolatorRef == null || interpolator == null) {
        // The points are divided by scale only after hashing, so the cache key uses the clamped,
        // unscaled values.
        cp1.x /= scale;
        cp1.y /= scale;
        cp2.x /= scale;
        cp2.y /= scale;
        try {
          interpolator = new PathInterpolator(cp1.x, cp1.y, cp2.x, cp2.y);
        } catch (IllegalArgumentException e) {
          // For a path that loops back, cp1.x is capped at 1 and cp2.x is raised to at least 0,
          // and building is retried; any other rejection falls back to linear.
          if (e.getMessage().equals("The Path cannot loop back on itself.")) {
            interpolator =
                new PathInterpolator(
                    Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
          } else {
            interpolator = new LinearInterpolator();
          }
        }
        // If storing in the cache fails, the error is ignored and the new interpolator is still
        // used.
        try {
          interpolatorRef = new WeakReference<>(interpolator);
          synchronized (KeyframeParser.class) {
            getInterpolatorCache().put(hash, interpolatorRef);
          }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
      }
    } else {
      interpolator = LINEAR_INTERPOLATOR;
    }

    Keyframe<T> keyframe =
        new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    // The path control points are set after construction because the constructor does not take
    // them.
    keyframe.pathCp1 = pathCp1;
    keyframe.pathCp2 = pathCp2;
    return keyframe;
  }

  /**
   * Creates the cache on first use; both call sites hold the class lock.
   */
  private static KeyedCache<WeakReference<Interpolator>> getInterpolatorCache() {
    if (interpolatorCache == null) {
      interpolatorCache = new KeyedCache<>();
    }
    return interpolatorCache;
  }
}
