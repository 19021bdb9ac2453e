/*
 * Holds the last three-axis reading from each of two sensor types as plain fields, which
 * onSensorChanged overwrites on each event; every field stays 0 until its first event arrives.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** The latest accelerometer and gyroscope readings, which each scanned frame carries. */
class SensorData(context: Context) : SensorEventListener {
    /**
     * Null rather than an exception when the service is not a SensorManager.
     */
    val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    var accelerometer: Sensor? = null
    var gyroscope: Sensor? = null
    var accelX = 0f
    var accelY = 0f
    var accelZ = 0f
    var gyroX = 0f
    var gyroY = 0f
    var gyroZ = 0f

    override fun onSensorChanged(event: SensorEvent) {
        // Events of any other sensor type change nothing; values 0, 1 and 2 are the x, y and z
        // axes.
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                accelX = event.values[0]
                accelY = event.values[1]
                accelZ = event.values[2]
            }
            Sensor.TYPE_GYROSCOPE -> {
                gyroX = event.values[0]
                gyroY = event.values[1]
                gyroZ = event.values[2]
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
