/*
 * Shared boxed numbers, points, a color filter and an empty array, all implicitly public static
 * final as interface fields.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface DrawConstants {
    Integer INTEGER_ONE = 1;
    Integer INTEGER_TWO = 2;
    Integer INTEGER_THREE = 3;
    Integer INTEGER_FOUR = 4;
    PointF FIRST_POINT = new PointF();
    PointF SECOND_POINT = new PointF();
    PointF THIRD_POINT = new PointF();
    PointF FOURTH_POINT = new PointF();
    Float FLOAT_ZERO = Float.valueOf(0.0f);
    PointF FIFTH_POINT = new PointF();
    na2 DEFAULT_VALUE = new na2();
    Float FLOAT_ONE = Float.valueOf(1.0f);
    /**
     * The aliases hold the same Float object as FLOAT_ZERO, not a new box. They must stay declared
     * after it, because a qualified forward reference would read null during initialization.
     */
    Float FLOAT_ZERO_ALIAS = DrawConstants.FLOAT_ZERO;
    Float FLOAT_ZERO_SECOND_ALIAS = DrawConstants.FLOAT_ZERO_ALIAS;
    Float FLOAT_TWO = Float.valueOf(2.0f);
    Float FLOAT_THREE = Float.valueOf(3.0f);
    Float FLOAT_FOUR = Float.valueOf(4.0f);
    Float FLOAT_FIVE = Float.valueOf(5.0f);
    Float FLOAT_SIX = Float.valueOf(6.0f);
    Float FLOAT_SEVEN = Float.valueOf(7.0f);
    Float FLOAT_EIGHT = Float.valueOf(8.0f);
    Float FLOAT_NINE = Float.valueOf(9.0f);
    Float FLOAT_TEN = Float.valueOf(10.0f);
    Float FLOAT_ELEVEN = Float.valueOf(11.0f);
    Float FLOAT_TWELVE = Float.valueOf(12.0f);

    Float FLOAT_TWELVE_POINT_ONE = Float.valueOf(12.1f);
    Float FLOAT_THIRTEEN = Float.valueOf(13.0f);
    Float FLOAT_FOURTEEN = Float.valueOf(14.0f);

    ColorFilter COLOR_FILTER = new ColorFilter();
    /**
     * Zero-length array, usable wherever an empty Integer array is needed.
     */
    Integer[] EMPTY_INTEGERS = new Integer[0];
}
