/*
 * Holds float keyframes, defaulting to a single 0.0 value, and builds its animation from the
 * keyframe list.
 */
package unnamed;

import java.util.List;

public class FloatValueAnimation extends KeyframeValues {
    public FloatValueAnimation() {
        super(Float.valueOf(0.0f));
    }

    public FloatValueAnimation(List list) {
        super(list);
    }

    @Override // unnamed.KeyframeValues
    public kg<Float, Float> createAnimation() {
        return new ti0((List) this.keyframes);
    }
}
