package unnamed

import android.os.Handler
import android.os.Looper
import io.healthy.core.algo.AlgoBridge
import io.healthy.core.camera.CameraConfig
import io.healthy.core.camera.Frame
import io.healthy.core.camera.ScannerOutput

/** Runs the algorithm's scan of one frame on the LocalAlgo worker and hands its answer to the main thread. */
class LocalAnalysisTask(
    private val algo: LocalAlgo,
    private val frame: Frame,
    private val config: CameraConfig,
    private val listener: ScanResultListener
) : Runnable {
    override fun run() {
        if (algo.stopped) return
        val output = ScannerOutput()
        AlgoBridge.runScan(frame, config, output, 0)
        // The frame buffer is reused for the next frame, so the answer goes on with a copy.
        val scanned = Frame(frame)
        Handler(Looper.getMainLooper()).post {
            if (!algo.stopped) listener.onScanResult(output, scanned)
        }
    }
}
