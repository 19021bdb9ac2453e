package unnamed

import androidx.lifecycle.LifecycleObserver

/** A camera controller that follows its screen's lifecycle and may record the preview. */
interface CameraApi : LifecycleObserver {
    /** Starts (true) or stops recording; a camera without a recorder ignores it. */
    fun setRecording(k: Boolean) {
    }
}
