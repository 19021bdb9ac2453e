/*
 * Exposes functions of the native "algorithm" library as static JVM methods. The library is loaded
 * once, when the companion object is first initialised, before any external call can run.
 */
package io.healthy.core.algo

import io.healthy.core.camera.CameraConfig
import io.healthy.core.camera.Frame
import io.healthy.core.camera.ScannerOutput

class AlgoBridge {

    companion object {
        /**
         * If the library cannot be found, this block throws, and that first access to AlgoBridge
         * fails.
         */
        init {
            System.loadLibrary("algorithm")
        }

        @JvmStatic
        external fun prepareAlgorithm(modelPath: String?, labelsPath: String?, configPath: String?, dataPath: String?, cpuCount: Int, name: String?)
        @JvmStatic
        external fun runAlgorithm(modelPath: String?, labelsPath: String?, configPath: String?, frames: Array<Frame>?, cpuCount: Int): Int
        @JvmStatic
        external fun runScan(frame: Frame, config: CameraConfig, output: ScannerOutput, flowDiff: Int): Int
        @JvmStatic
        external fun legacyRunScan(frame: Frame, mode: Int): Int
        @JvmStatic
        external fun saveImage(frame: Frame, dirPath: String, quality: Int): Boolean
        @JvmStatic
        external fun pipelineDump(pathId: Int)
    }
}
