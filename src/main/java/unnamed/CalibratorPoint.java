package unnamed;

/** A point of the colour board's calibrator found in a frame (frame coordinates). */
public class CalibratorPoint {
    public final float x;
    public final float y;
    /** Whether the point lies on the calibrator's left side (steers CalibratorView's corner pick). */
    public boolean left;

    public CalibratorPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float distanceTo(CalibratorPoint other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }
}
