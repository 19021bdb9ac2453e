package unnamed

import android.os.Handler
import android.os.Looper

/** Looks for a QR code in one frame and gives the result to [callback] on the main thread. */
class QrDetectionTask(
    private val bytes: ByteArray,
    private val width: Int,
    private val height: Int,
    private val detector: QrDetector,
    private val callback: (String?) -> Unit
) : Runnable {
    override fun run() {
        val value = detector.detect(bytes, width, height)
        Handler(Looper.getMainLooper()).post { callback(value) }
    }
}
