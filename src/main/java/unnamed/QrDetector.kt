package unnamed

import android.content.Context
import android.graphics.ImageFormat
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Reads a QR code from NV21 preview frames with Play services' barcode detector, on its own worker. */
class QrDetector(private val context: Context) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val detector by lazy {
        BarcodeDetector.Builder(context).setBarcodeFormats(com.google.android.gms.vision.barcode.Barcode.QR_CODE).build()
    }

    /** The first code's raw value, or null when none is found or the detector is not available. */
    fun detect(bytes: ByteArray, width: Int, height: Int): String? = try {
        if (!detector.isOperational) null else {
            val frame = com.google.android.gms.vision.Frame.Builder()
                .setImageData(ByteBuffer.wrap(bytes), width, height, ImageFormat.NV21).build()
            val codes = detector.detect(frame)
            if (codes.size() > 0) codes.valueAt(0).rawValue else null
        }
    } catch (e: Exception) {
        null
    }
}
