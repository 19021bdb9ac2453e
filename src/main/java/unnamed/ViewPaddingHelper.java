/*
 * Offers one static padding hook for a RecyclerView holder; calling it leaves the holder as it
 * was, whatever dp values are passed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewPaddingHelper {
	public static void applyPadding(ViewHolder holder,
										  float horizontalPaddingDp,
										  float verticalPaddingDp) {
		// Intentionally does nothing.
	}

}
