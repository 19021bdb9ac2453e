/*
 * Click listener that finishes the takeover in-app activity and then calls UpdateDisplayState with
 * a value stored on that activity.
 */
package unnamed;

import android.view.View;

import com.mixpanel.android.mpmetrics.UpdateDisplayState;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;

public class TakeoverCloseListener implements View.OnClickListener {
    public final TakeoverInAppActivity activity;

    public TakeoverCloseListener(TakeoverInAppActivity takeoverInAppActivity) {
        this.activity = takeoverInAppActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        UpdateDisplayState.d(this.activity.i);
    }
}
