/*
 * Keeps an animation's progress and maps it onto a list of c51 keyframes through one of three
 * trackers, chosen by keyframe count when the animation is built. setProgress clamps the new
 * progress to the tracker's start and end, stores it, and lets the tracker move to the matching
 * keyframe. Listeners are notified only when the tracker reports a change. getValue turns the
 * progress into progress local to the current keyframe, passed through keyframe.d's
 * getInterpolation. It asks the subclass for a new value only when the tracker reports a cache
 * miss or a value callback is set. startProgress and endProgress use -1 to mean "not yet read from
 * the tracker".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
  /**
   * Called in insertion order by notifyListeners, from the same list on every change.
   */
  public final List<AnimationListener> listeners = new ArrayList<>(1);
  public boolean paused = false;
  /**
   * Last clamped progress accepted by setProgress; starts at 0.
   */
  public float progress = 0f;

  public kl0 valueCallback;
  public final KeyframeTracker<K> keyframesTracker;

  /**
   * Last value computed by getValue, returned unchanged while the tracker reports a cache hit and
   * no callback is set.
   */
  public A value = null;
  public float startProgress = -1f;
  public float endProgress = -1f;

  public interface AnimationListener {
    void onValueChanged();
  }

  /**
   * An empty list gets a tracker that reports isEmpty, so setProgress returns at once; its
   * getCurrentKeyframe throws, so getValue on such an animation throws IllegalStateException. One
   * keyframe gets the single tracker; two or more get the multi tracker.
   */
  public BaseKeyframeAnimation(List<? extends c51<K>> keyframes) {
    if (keyframes.isEmpty()) {
      keyframesTracker = new EmptyKeyframeTracker<>();
    } else if (keyframes.size() == 1) {
      keyframesTracker = new SingleKeyframeTracker<>(keyframes);
    } else {
      keyframesTracker = new MultiKeyframeTracker<>(keyframes);
    }
  }

  public c51<K> getCurrentKeyframe() {
    c51<K> value = keyframesTracker.getCurrentKeyframe();
    q61.a("BaseKeyframeAnimation#getCurrentKeyframe");
    return value;
  }

  /**
   * Read from the tracker on first use and kept, so a later change to the tracker's end is not
   * seen.
   */
  public float getEndProgress() {
    if (endProgress == -1f) {
      endProgress = keyframesTracker.getEndProgress();
    }
    return endProgress;
  }

  /**
   * Returns 0 when paused or when keyframe.d() is true; otherwise maps progress linearly between
   * the keyframe's c() and b(), e.g. progress 0.5 with c() 0.25 and b() 0.75 gives (0.5 - 0.25) /
   * 0.5 = 0.5.
   */
  public float getLinearCurrentKeyframeProgress() {
    if (paused) {
      return 0f;
    }

    c51<K> keyframe = getCurrentKeyframe();
    if (keyframe.d()) {
      return 0f;
    }
    return (progress - keyframe.c()) /
        (keyframe.b() - keyframe.c());
  }

  /**
   * Has no paused check of its own; when paused, the linear progress is 0, so the interpolator is
   * given 0.
   */
  public float getInterpolatedCurrentKeyframeProgress() {
    c51<K> keyframe = getCurrentKeyframe();
    if (keyframe.d()) {
      return 0f;
    }
    return keyframe.d.getInterpolation(getLinearCurrentKeyframeProgress());
  }

  /**
   * Example: with a tracker range of 0.2 to 0.8, a call with 0.9 stores 0.8 and a call with 0.1
   * stores 0.2.
   */
  public void setProgress(float progress) {
    if (keyframesTracker.isEmpty()) {
      return;
    }
    // clamp to the keyframes' range
    if (startProgress == -1f) {
      startProgress = keyframesTracker.getStartProgress();
    }
    if (progress < startProgress) {
      if (startProgress == -1f) {
        startProgress = keyframesTracker.getStartProgress();
      }
      progress = startProgress;
    }
    else if (progress > getEndProgress()) {
      progress = getEndProgress();
    }

    // An unchanged progress skips both the tracker update and the listener notification.
    if (progress == this.progress) {
      return;
    }
    this.progress = progress;
    // The tracker returns true when it switched keyframe, or when it stayed on a keyframe whose
    // d() is false.
    if (keyframesTracker.updateProgress(progress)) {
      notifyListeners();
    }
  }

  public void notifyListeners() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  public A getValue() {
    float keyframeProgress = getInterpolatedCurrentKeyframeProgress();
    // isCached is called only when no callback is set, because of the short-circuit; it records
    // the progress as a side effect, so a second call with the same progress is a hit.
    if (valueCallback == null && keyframesTracker.isCached(keyframeProgress)) {
      return value;
    }

    c51<K> keyframe = getCurrentKeyframe();

    A value = getValue(keyframe, keyframeProgress);
    this.value = value;
    return value;
  }

  public abstract A getValue(c51<K> keyframe, float keyframeProgress);

  /**
   * Only one callback is linked at a time: the previous one has its i cleared before the new one
   * is stored and has its i set to this animation.
   */
  public void setValueCallback(kl0 valueCallback) {
    if (this.valueCallback != null) {
      this.valueCallback.i = null;
    }
    this.valueCallback = valueCallback;
    if (valueCallback != null) {
      valueCallback.i = this;
    }
  }

  public interface KeyframeTracker<T> {
    boolean isEmpty();
    c51<T> getCurrentKeyframe();
    float getStartProgress();
    float getEndProgress();
    boolean updateProgress(float progress);
    boolean isCached(float progress);
  }

  /**
   * Range is fixed at 0 to 1, and updateProgress never reports a change; the keyframe and cache
   * queries throw instead of returning.
   */
  public static final class EmptyKeyframeTracker<T> implements KeyframeTracker<T> {

    @Override
    public boolean isEmpty() {
      return true;
    }

    @Override
    public boolean isCached(float progress) {
      throw new IllegalStateException("not implemented");
    }

    @Override
    public c51<T> getCurrentKeyframe() {
      throw new IllegalStateException("not implemented");
    }

    @Override
    public float getStartProgress() {
      return 0f;
    }

    @Override
    public float getEndProgress() {
      return 1f;
    }

    @Override public boolean updateProgress(float progress) {
      return false;
    }

    public EmptyKeyframeTracker() {}
  }

  public static final class SingleKeyframeTracker<T> implements KeyframeTracker<T> {

    public final c51<T> keyframe;
    /**
     * -1 makes the first isCached call a miss that records its progress.
     */
    public float cachedProgress = -1f;

    @Override
    public boolean isEmpty() {
      return false;
    }

    @Override
    public boolean isCached(float progress) {
      // A miss records the progress, so each value computation must call this once, before
      // computing.
      if (cachedProgress == progress) {
        return true;
      }
      cachedProgress = progress;
      return false;
    }

    @Override
    public c51<T> getCurrentKeyframe() {
      return keyframe;
    }

    @Override
    public float getStartProgress() {
      return keyframe.c();
    }

    @Override
    public float getEndProgress() {
      return keyframe.b();
    }

    /**
     * With one keyframe there is never a switch; a change is reported on every update unless d()
     * is true.
     */
    @Override public boolean updateProgress(float progress) {
      return !keyframe.d();
    }

    public SingleKeyframeTracker(List<? extends c51<T>> keyframes) {
      keyframe = keyframes.get(0);
    }
  }

  /**
   * Keeps currentKeyframe between updates and searches the list only when a(progress) fails for
   * it.
   */
  public static final class MultiKeyframeTracker<T> implements KeyframeTracker<T> {

    public final List<? extends c51<T>> keyframes;
    public c51<T> currentKeyframe;
    public c51<T> cachedKeyframe = null;
    public float cachedProgress = -1f;

    @Override
    public boolean isEmpty() {
      return false;
    }

    @Override
    public boolean isCached(float progress) {
      // A hit needs both the same keyframe and the same progress as the last call, so a keyframe
      // switch always forces recomputation.
      if (cachedKeyframe == currentKeyframe && cachedProgress == progress) {
        return true;
      }
      cachedKeyframe = currentKeyframe;
      cachedProgress = progress;
      return false;
    }

    @Override
    public c51<T> getCurrentKeyframe() {
      return currentKeyframe;
    }

    @Override
    public float getStartProgress() {
      return keyframes.get(0).c();
    }

    @Override
    public float getEndProgress() {
      return keyframes.get(keyframes.size() - 1).b();
    }

    @Override
    public boolean updateProgress(float progress) {
      if (currentKeyframe.a(progress)) {
        return !currentKeyframe.d();
      }
      currentKeyframe = findKeyframe(progress);
      // A switch always counts as a change, whatever d() returns for the new keyframe.
      return true;
    }

    /**
     * Tests the last keyframe first by its c(), then scans from the second-to-last down to index
     * 1, skipping currentKeyframe because the caller has just tested it. For example, with 4
     * keyframes and progress below the last one's c(), index 2 and then index 1 are tried, and
     * index 0 is the fallback.
     */
    public final c51<T> findKeyframe(float progress) {
      c51<T> lastKeyframe = keyframes.get(keyframes.size() - 1);
      if (progress >= lastKeyframe.c()) {
        return lastKeyframe;
      }

      for (int i = keyframes.size() - 2; i >= 1; i--) {
        c51<T> keyframe = keyframes.get(i);
        if (currentKeyframe == keyframe) {
          continue;
        }
        if (keyframe.a(progress)) {
          return keyframe;
        }
      }

      return keyframes.get(0);
    }

    public MultiKeyframeTracker(List<? extends c51<T>> keyframes) {
      this.keyframes = keyframes;
      // currentKeyframe is still null during this first search, so no keyframe is skipped.
      currentKeyframe = findKeyframe(0f);
    }
  }
}
