/*
 * Puts i under key s in the map, then returns the cursor's index for the column called name.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;

public final class ColumnIndexMapper {

    public static Integer putAndGetColumnIndex(HashMap map, String s, Integer i, Cursor c, String name)
    {
        map.put(s, i);
        return c.getColumnIndex(name);
    }

}
