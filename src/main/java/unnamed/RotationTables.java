/*
 * Holds fixed lookup tables: two maps from index 0–3 to a rotation in degrees, and a 16-point
 * curve table.
 */
package unnamed;

import android.util.SparseIntArray;

public final class RotationTables {
    // Alternating x and y points of a curve running from (0, 0) to (1, 1).
    public static final float[] easeInOutTable;
    public static final SparseIntArray forwardRotations;
    /**
     * Each entry is the forward one plus 180 modulo 360; index 2 gives 270 + 180 = 450, and 450
     * mod 360 is 90.
     */
    public static final SparseIntArray reverseRotations;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.append(0, 90);
        sparseIntArray.append(1, 0);
        sparseIntArray.append(2, 270);
        sparseIntArray.append(3, 180);
        forwardRotations = sparseIntArray;
        SparseIntArray sparseIntArray2 = new SparseIntArray();
        sparseIntArray2.append(0, 270);
        sparseIntArray2.append(1, 180);
        sparseIntArray2.append(2, 90);
        sparseIntArray2.append(3, 0);
        reverseRotations = sparseIntArray2;
        // Sixteen x,y pairs with x in equal steps of about 0.0667 (1/15); y rises by about 0.184
        // over the first step and by about 0.042 over the last.
        easeInOutTable = new float[]{0.0f, 0.0f, 0.066667f, 0.18405f, 0.13333f, 0.28385f, 0.2f, 0.36572f, 0.26667f, 0.43775f, 0.33333f, 0.50327f, 0.4f, 0.56401f, 0.46667f, 0.62105f, 0.53333f, 0.67511f, 0.6f, 0.72668f, 0.66667f, 0.77615f, 0.73333f, 0.82378f, 0.8f, 0.86982f, 0.86667f, 0.91444f, 0.93333f, 0.9578f, 1.0f, 1.0f};
    }
}
