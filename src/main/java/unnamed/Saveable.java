/*
 * Saves its state as a Parcelable and restores it from one.
 */
package unnamed;

import android.os.Parcelable;

public interface Saveable {
    Parcelable saveState();

    void restoreState(Parcelable parcelable);
}
