/*
 * Handles the camera screen's back button: a click makes the view given at construction
 * unclickable, then passes a back press to the camera activity.
 */
package unnamed;

import android.view.View;

import io.healthy.dip.camera.CameraActivity;

/** The camera screen's back button. */
public final class CameraBackClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public CameraBackClickListener(View view, CameraActivity cameraActivity) {
        this.first = view;
        this.second = cameraActivity;
    }

    @Override
    public final void onClick(View view) {
        View clickedView = (View) this.first;
        CameraActivity cameraActivity = (CameraActivity) this.second;
        // Turned off before the back press, so further taps on this view during closing do not
        // send more back presses.
        clickedView.setClickable(false);
        cameraActivity.onBackPressed();
    }
}
