// Stand-in for the app's native algorithm library libalgorithm.so (JNI, device-side; it can't be had here),
// with only the members the build calls. saveImage really writes the frame (NV21 pixels) as a JPEG or PNG.
// runAlgorithm is a plain stand-in that lets the exam service run: it does no urine-stick analysis, it only
// counts the exam's frames whose image files exist as valid and writes AlgoOutput.json and trace.json from that.
// pipelineDump (a debug dump of the native pipeline) does nothing.
// runScan judges one preview frame from its luma plane: a dark or bright frame gets that status, a frame with a
// strip-like pattern (many sharp light/dark bands across its middle) is usable (0), any other (a blank frame) finds
// too few regions (1). prepareAlgorithm only makes the exam's working folder.
package io.healthy.core.algo

import android.graphics.Bitmap
import io.healthy.core.camera.CameraConfig
import io.healthy.core.camera.Frame
import io.healthy.core.camera.ScannerOutput
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

class AlgoBridge {

    companion object {
        /** Writes the output files in [labelsPath] (the exam folder); the other arguments are only traced. */
        @JvmStatic
        fun runAlgorithm(modelPath: String?, labelsPath: String?, configPath: String?, frames: Array<Frame>?, cpuCount: Int): Int {
            val folder = File(labelsPath ?: return -1)
            val traced = JSONArray()
            var validFrames = 0
            frames.orEmpty().forEach { frame ->
                val valid = frame.filePath?.let { File(it).length() > 0 } ?: false
                if (valid) validFrames++
                traced.put(JSONObject().put("fileName", frame.fileName).put("width", frame.width).put("height", frame.height).put("valid", valid))
            }
            val output = JSONObject().put("success", validFrames > 0).put("validFrames", validFrames).put("hasQr", false)
            if (validFrames == 0) output.put("boundaryError", "missingOrBadStick")
            File(folder, "AlgoOutput.json").writeText(output.toString())
            File(folder, "trace.json").writeText(
                JSONObject().put("examId", modelPath).put("config", configPath).put("cpuCount", cpuCount).put("frames", traced).toString()
            )
            return 0
        }

        /** Writes the frame's NV21 pixels to [dirPath] (the full file path), as PNG for ".png", else JPEG of [quality]. */
        @JvmStatic
        fun saveImage(frame: Frame, dirPath: String, quality: Int): Boolean {
            val data = frame.data ?: return false
            val width = frame.width
            val height = frame.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val luma = (data[y * width + x].toInt() and 0xff) - 16
                    val uvIndex = width * height + (y / 2) * width + (x and 1.inv())
                    val v = (data[uvIndex].toInt() and 0xff) - 128
                    val u = (data[uvIndex + 1].toInt() and 0xff) - 128
                    val c = 1.164f * luma.coerceAtLeast(0)
                    val r = (c + 1.596f * v).toInt().coerceIn(0, 255)
                    val g = (c - 0.813f * v - 0.391f * u).toInt().coerceIn(0, 255)
                    val b = (c + 2.018f * u).toInt().coerceIn(0, 255)
                    pixels[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            val format = if (dirPath.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            File(dirPath).parentFile?.mkdirs()
            return FileOutputStream(dirPath).use { bitmap.compress(format, quality, it) }
        }

        @JvmStatic
        fun pipelineDump(pathId: Int) {
        }

        @JvmStatic
        fun prepareAlgorithm(modelPath: String?, labelsPath: String?, configPath: String?, dataPath: String?, cpuCount: Int, name: String?) {
            File(modelPath ?: return).mkdirs()
        }

        /** Fills [output] for [frame] and returns its status: 0 usable, 1 too few regions, 3 bright, 10 dark. */
        @JvmStatic
        fun runScan(frame: Frame, config: CameraConfig, output: ScannerOutput, flowDiff: Int): Int {
            val data = frame.data
            val width = frame.width
            val height = frame.height
            output.currentFrameId++
            if (data == null || width <= 0 || height <= 0 || data.size < width * height) {
                output.status = -1
                return output.status
            }
            var sum = 0L
            for (i in 0 until width * height) sum += data[i].toInt() and 0xff
            val mean = sum / (width * height)
            // Bands crossed along the middle row and the middle column, sampled every few pixels.
            fun luma(x: Int, y: Int) = data[y * width + x].toInt() and 0xff
            var bands = 0
            val step = maxOf(1, width / 64)
            for (x in step until width step step) if (Math.abs(luma(x, height / 2) - luma(x - step, height / 2)) > 40) bands++
            val stepY = maxOf(1, height / 64)
            for (y in stepY until height step stepY) if (Math.abs(luma(width / 2, y) - luma(width / 2, y - stepY)) > 40) bands++
            output.status = when {
                mean < 40 -> 10
                mean > 235 -> 3
                bands >= 6 -> 0
                else -> 1
            }
            output.subStatus = bands
            return output.status
        }
    }
}
