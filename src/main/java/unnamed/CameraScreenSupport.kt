package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.TextView
import io.healthy.dip.camera.CameraActivity

/** A scan timer is running: a dip time is stored (the dip timer of the instructions). */
fun isReportFinalizing(preferences: PrefsStore): Boolean = TimeoutUtils.isTimerStarted(preferences)

/** What is left of the dip timer, in milliseconds. */
fun getReportFinalizationTimeLeftMilis(preferences: PrefsStore): Long = TimeoutUtils.getRemainingTime(preferences)

/** The camera screen's hint and panel animations. */
object ViewAnimations {
    @JvmField
    val enterInterpolator: Interpolator = DecelerateInterpolator()
    @JvmField
    val exitInterpolator: Interpolator = AccelerateInterpolator()

    /** Fades the text out, sets the new one and fades it in again. */
    fun swapText(view: TextView?, textRes: Int) {
        view ?: return
        view.animate().alpha(0f).setDuration(150).setInterpolator(exitInterpolator).withEndAction {
            view.setText(textRes)
            view.animate().alpha(1f).setDuration(150).setInterpolator(enterInterpolator).start()
        }.start()
    }
}

/** A tap on the camera screen hides the system bars again. */
class FullscreenGestureListener(private val activity: CameraActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        activity.mainWindow?.systemUiVisibility = FULLSCREEN_FLAGS
        return false
    }

    companion object {
        const val FULLSCREEN_FLAGS = (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}

/** Hands the camera window's touches to its gesture detector. */
class GestureTouchListener(private val activity: CameraActivity, private val detector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}

/** When the system bars come back while scanning, they are hidden again after a moment. */
class SystemUiVisibilityListener(private val activity: CameraActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0 && !activity.viewModel.uiState.active) {
            activity.mainWindow?.postDelayed({ activity.mainWindow?.systemUiVisibility = FullscreenGestureListener.FULLSCREEN_FLAGS }, 2000)
        }
    }
}
