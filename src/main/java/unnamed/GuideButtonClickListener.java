/*
 * Each constructor records the activity type it holds as kind 4 or 5, and onClick casts target
 * back by that kind before calling exitWithTracking(false).
 */
package unnamed;

import android.view.View;

import io.healthy.dip.guides.RecentTestNewActivity;
import io.healthy.dip.guides.RecentTestResultsActivity;

/** A recent-test guide's button was clicked: the logged exit, not from Back. */
public final class GuideButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GuideButtonClickListener(RecentTestNewActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    public GuideButtonClickListener(RecentTestResultsActivity activity) {
        this.kind = 5;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 4 takes the results branch; only the two constructors set kind, so
        // here that means 5.
        if (this.kind == 4) {
            ((RecentTestNewActivity) this.target).exitWithTracking(false);
        } else {
            ((RecentTestResultsActivity) this.target).exitWithTracking(false);
        }
    }
}
