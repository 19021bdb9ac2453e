/*
 * Holds one captured camera image with its capture settings, size, timing, sensor data and file
 * location, and moves it between three forms: Java serialization, a stored JSON object, and the
 * request JSON built for the server. toJsonObject and fromJson mirror each other over the same
 * keys. A frame is created empty, filled by init, given a file through setFilePath, and can drop
 * its pixel buffer with releaseData. The pixel bytes, points and calibrator list are left out of
 * every written form, and serialization writes the sensor data by hand as a string.
 */
package io.healthy.core.camera;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
import unnamed.CalibratorPoint;
import unnamed.CaptureSettings;

/**
 * {@code Frame} represents a single frame.
 */
public class Frame implements Serializable {

    private static final long serialVersionUID = 5648861374784631184L;

    /*
     * Constants
     */

    private static final String ALGO_ID_KEY = "algoId";
    private static final String CAMERA_SETTINGS_KEY = "cameraSettings";
    private static final String ELAPSED_TIME_KEY = "elapsedTime";
    private static final String FILE_NAME_KEY = "fileName";
    private static final String FILE_PATH_KEY = "filePath";
    private static final String FILE_SIZE_KEY = "fileSize";
    private static final String HEIGHT_KEY = "height";
    private static final String IS_VALID_KEY = "isValid";
    private static final String SENSOR_DATA_KEY = "sensorData";
    private static final String TIMESTAMP_KEY = "timestamp";
    private static final String WIDTH_KEY = "width";

    /*
     * Fields
     */

    private transient byte[] mData;

    /**
     * Camera settings this frame was captured with.
     */
    private CaptureSettings mCameraSettings;
    private double mTimestamp;
    private int mWidth;
    private int mHeight;
    private int mElapsedTime;
    private boolean mIsValid;

    /**
     * Transient because JSONObject is not Serializable; writeObject and readObject carry it as its
     * string form instead.
     */
    private transient JSONObject mSensorData;

    /**
     * Boxed so that an unassigned id can be null. JSONObject.put with a null value removes the
     * key, so toJsonObject leaves it out; fromJson detects that with has and restores null.
     */
    private Integer mAlgoId;

    private long mFileSize;
    private String mFileName;

    private String mFilePath;

    /**
     * Not serialized. readObject recreates this and the calibrator list empty, because no Frame
     * constructor runs during deserialization.
     */
    private transient float[] mPoints;

    private transient List<CalibratorPoint> mCalibratorPoints;

    /*
     * Constructors
     */

    /**
     * Creates a new uninitialized {@code Frame}.
     */
    public Frame() {
        // Eight floats and room for four calibrator points. init zeroes and clears these rather
        // than reallocating them, so a frame can be reused.
        mPoints = new float[8];
        mCalibratorPoints = new ArrayList<>(4);
    }

    /**
     * The required keys (camera settings, timestamp, width, height, elapsed time, validity, sensor
     * data) are read with get calls that throw. The exception is logged and the partly filled
     * frame is still returned, keeping every field read before the missing key. When absent, file
     * name and path default to null and size to 0.
     */
    public static Frame fromJson(JSONObject json) {
        Frame frame = new Frame();
        try {
            frame.mCameraSettings = CaptureSettings.fromJson(json.getJSONObject(CAMERA_SETTINGS_KEY));
            frame.mTimestamp = json.getDouble(TIMESTAMP_KEY);
            frame.mAlgoId = json.has(ALGO_ID_KEY) ? Integer.valueOf(json.getInt(ALGO_ID_KEY)) : null;

            frame.mWidth = json.getInt(WIDTH_KEY);
            frame.mHeight = json.getInt(HEIGHT_KEY);

            frame.mElapsedTime = json.getInt(ELAPSED_TIME_KEY);
            frame.mIsValid = json.getBoolean(IS_VALID_KEY);

            frame.mSensorData = json.getJSONObject(SENSOR_DATA_KEY);

            frame.mFileName = json.optString(FILE_NAME_KEY, null);
            frame.mFilePath = json.optString(FILE_PATH_KEY, null);
            frame.mFileSize = json.optLong(FILE_SIZE_KEY);

        } catch (JSONException e) {
            List<Timber.Tree> sinks = Timber.forest();
            Timber.e(e, "Could not read frame from JSON");
        }

        return frame;
    }

    /**
     * Reads the default fields, then the sensor-data string that writeObject appends after them,
     * so the two methods must keep the same order; mData stays null.
     */
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException, JSONException {
        s.defaultReadObject();
        mSensorData = new JSONObject((String) s.readObject());
        mPoints = new float[8];
        mCalibratorPoints = new ArrayList<>(4);
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeObject(mSensorData.toString());
    }

    /*
     * Getters
     */

    public List<CalibratorPoint> getCalibratorPoints() {
        return mCalibratorPoints;
    }

    public byte[] getData() {
        return mData;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getHeight() {
        return mHeight;
    }

    public float[] getPoints() {
        return mPoints;
    }

    public int getWidth() {
        return mWidth;
    }

    public void init(
            byte[] data, CaptureSettings settings, JSONObject sensorData,
            boolean isValid
    ) {
        // Passes an elapsed time of 0, which toNetworkRequestJson treats as absent and leaves out.
        init(data, settings, sensorData, 0, isValid);
    }
    
    public boolean isValid() {
        return mIsValid;
    }

    public void releaseData() {
        mData = null;
    }

    public void setAlgoId(int id) {
        mAlgoId = id;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
        // "/data/frames/f1.jpg" gives "f1.jpg"; a path with no separator gives lastIndexOf -1, so
        // the whole path becomes the name.
        mFileName = mFilePath.substring(mFilePath.lastIndexOf(File.separatorChar) + 1);
        long size;
        try {
            // File.length returns 0 for a missing file, so the size is 0 both then and when the
            // catch runs.
            size = new File(filePath).length();
        } catch (Exception e) {
            List<Timber.Tree> sinks = Timber.forest();
            size = 0;
        }
        mFileSize = size;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(CAMERA_SETTINGS_KEY, mCameraSettings.toJson());
            json.put(TIMESTAMP_KEY, mTimestamp);
            json.put(ALGO_ID_KEY, mAlgoId);

            json.put(WIDTH_KEY, mWidth);
            json.put(HEIGHT_KEY, mHeight);

            json.put(ELAPSED_TIME_KEY, mElapsedTime);

            json.put(IS_VALID_KEY, mIsValid);

            json.put(SENSOR_DATA_KEY, mSensorData);

            json.put(FILE_NAME_KEY, mFileName);
            json.put(FILE_PATH_KEY, mFilePath);
            json.put(FILE_SIZE_KEY, mFileSize);

        } catch (JSONException e) {
            List<Timber.Tree> sinks = Timber.forest();
        }
        return json;
    }

    /**
     * Builds the server's view of the frame under its own key names. duringExam is passed through
     * as belongsToExam, and the camera settings shrink to torch mode plus the exposure factor,
     * which is added only when exposure adjustment is on.
     */
    public JSONObject toNetworkRequestJson(boolean duringExam) {
        JSONObject frameJson = new JSONObject();
        try {
            frameJson.put("scannerFrameId", mAlgoId);
            frameJson.put("fileName", mFileName);
            frameJson.put("picwidth", mWidth);
            frameJson.put("picheight", mHeight);
            frameJson.put("fileSize", mFileSize);
            frameJson.put("picDate", mTimestamp);

            frameJson.put("sensorData", mSensorData);
            CaptureSettings settings = mCameraSettings;
            JSONObject shotSettings = new JSONObject();
            try {
                shotSettings.put("torchMode", settings.isFlashOn ? "on" : "off");
                if (settings.adjustExposure) {
                    shotSettings.put("exposureFactor", Float.valueOf(settings.exposureFactor));
                }
            } catch (JSONException e) {
                List<Timber.Tree> sinks = Timber.forest();
            }
            frameJson.put("shotSettings", shotSettings);
            frameJson.put("belongsToExam", duringExam);
            int elapsedTime = mElapsedTime;
            // Only a positive elapsed time is sent, so frames set up through the four-argument
            // init (0) leave the key out.
            if (elapsedTime > 0) {
                frameJson.put(ELAPSED_TIME_KEY, elapsedTime);
            }
        } catch (JSONException e) {
            List<Timber.Tree> sinks = Timber.forest();
        }
        return frameJson;
    }

    /*
     * Initialization
     */

    public void init(
            byte[] data, CaptureSettings settings, JSONObject sensorData,
            int elapsedTime, boolean isValid
    ) {
        mData = data;

        // Make a copy of the settings object.
        mCameraSettings = new CaptureSettings(settings);

        // Width and height come from the copied settings, not from the data buffer.
        mWidth = mCameraSettings.width;
        mHeight = mCameraSettings.height;

        mElapsedTime = elapsedTime;

        mIsValid = isValid;

        mSensorData = sensorData;

        // Seconds as a double with a millisecond fraction: 1500 ms gives 1.5.
        mTimestamp = System.currentTimeMillis() / 1000.0;

        // Clears whatever a previous use of this frame left, so points and calibrators always
        // start empty after init.
        Arrays.fill(mPoints, 0f);
        mCalibratorPoints.clear();
    }

    /*
     * Constructors
     */

    /**
     * Creates a new {@code Frame} instance that is a copy of another {@code Frame}.
     */
    public Frame(Frame frame) {
        // Copy all fields.
        mCameraSettings = new CaptureSettings(frame.mCameraSettings);
        mTimestamp = frame.mTimestamp;
        mAlgoId = frame.mAlgoId;

        mWidth = frame.mWidth;
        mHeight = frame.mHeight;

        mElapsedTime = frame.mElapsedTime;

        mIsValid = frame.mIsValid;

        // The sensor data is shared by reference with the source frame, not copied.
        mSensorData = frame.mSensorData;

        // Copy the frame data.
        if (mData == null) {
            // This constructor does not chain to Frame(), so mData and mPoints start null and are
            // allocated here to the source's lengths. The source must hold data, since its length
            // is read.
            mData = new byte[frame.mData.length];
        }
        System.arraycopy(frame.mData, 0, mData, 0, frame.mData.length);

        // Copy the points.
        if (mPoints == null) {
            mPoints = new float[frame.mPoints.length];
        }
        System.arraycopy(frame.mPoints, 0, mPoints, 0, frame.mPoints.length);

        // Copy the calibrator points.
        mCalibratorPoints = new ArrayList<>(frame.mCalibratorPoints);

        mFileName = frame.mFileName;
        mFilePath = frame.mFilePath;
        mFileSize = frame.mFileSize;
    }
}
