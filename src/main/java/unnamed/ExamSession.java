/*
 * Holds one exam's state: identifiers, device info, frame lists, calibration and algorithm
 * settings, status and results. It converts that state to and from JSON and Java serialization.
 * toJson and fromJson use the same keys, so a session written by one can be read by the other. The
 * three JSONObject fields are transient; writeObject and readObject carry them as strings after
 * the default fields, in the fixed order algoOutput, trace, customFields. Neither JSON method lets
 * a JSON error escape, so a failure gives a partly filled result.
 */
package unnamed;

import android.text.TextUtils;

import io.healthy.core.camera.Frame;
import io.healthy.core.exam.ExamError;
import io.healthy.core.exam.ExamStatus;
import io.healthy.core.exam.PatchResult;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamSession implements Serializable {
   public String examId;
   public int orderSession;
   public String orderId;
   public long createdAt;
   public Map<String, String> deviceInfo;

   /**
    * Written to and read from the "framesToUpload" array in queue order.
    */
   public Queue<String> framesToUpload;
   public List<Frame> frames;
   public List<Frame> failedFrames;

   public String calibratorCode;
   public String kitId;
   public String toneMappingMode;

   public String colorBoard;
   public String stickType;
   public String clientAlgo;
   public boolean isCalibratorCodeSent;
   public boolean isFinished;
   public boolean isReleased;

   public ExamError examError;
   public ExamStatus examState;

   public ExamStatus partnerState;
   public List<PatchResult> results;
   public boolean runOnServer;

   public String serverId;
   /**
    * Default serialization skips these; writeObject and readObject carry them as strings instead.
    */
   public transient JSONObject algoOutput;
   public transient JSONObject trace;
   public transient JSONObject customFields;
   public String gzippedTracePath;

   /**
    * Must stay the same for previously serialized sessions to deserialize.
    */
   private static final long serialVersionUID = -915762550841490420L;

   /**
    * Leaves every collection and the board, stick and algorithm strings null; fromJson relies on
    * this, so keys missing from the JSON stay null.
    */
   public ExamSession() {
   }

   /**
    * Starts with empty linked lists, the current time as createdAt, state NEW and fixed default
    * board, stick and algorithm strings, so isIncomplete is false for a new session.
    */
   public ExamSession(Map<String, String> deviceInfo, String examId,
                      String calibratorCode, String orderId, int orderSession, String toneMappingMode) {
      this.deviceInfo = deviceInfo;
      this.examId = examId;
      this.calibratorCode = calibratorCode;
      this.orderId = orderId;
      this.toneMappingMode = toneMappingMode;
      this.orderSession = orderSession;
      frames = new LinkedList<>();
      failedFrames = new LinkedList<>();
      framesToUpload = new LinkedList<>();
      createdAt = System.currentTimeMillis();
      examState = ExamStatus.NEW;

      colorBoard = "C1_1";
      stickType = "ACON_3";
      clientAlgo = "3.0.0-master-21";
   }

   /**
    * Required keys are read with get methods and optional ones with opt or has. The first
    * JSONException stops reading, keeping earlier fields and leaving later ones null: a missing
    * "frames" key, for example, leaves frames, failedFrames, framesToUpload, results and the board
    * strings null. An unknown enum name makes valueOf throw IllegalArgumentException, which is not
    * caught here.
    */
   public static ExamSession fromJson(JSONObject json) {
      ExamSession session = new ExamSession();
      try {
         session.examId = json.getString("id");
         session.orderSession = json.getInt("orderSession");
         session.createdAt = json.getLong("createdAt");
         session.orderId = json.getString("orderId");
         session.isCalibratorCodeSent = json.getBoolean("isCalibratorCodeSent");
         session.isFinished = json.getBoolean("isFinished");
         session.isReleased = json.getBoolean("isReleased");
         session.examState = ExamStatus.valueOf(json.getString("examState"));
         session.runOnServer = json.getBoolean("runOnServer");

         JSONObject infoJson = json.getJSONObject("deviceInfo");
         // Copies each entry into a new HashMap, reading every value as a string.
         Iterator<String> it = infoJson.keys();
         session.deviceInfo = new HashMap<>();
         while (it.hasNext()) {
            String key = it.next();
            session.deviceInfo.put(key, infoJson.getString(key));
         }

         // A missing key gives null rather than an empty string.
         session.calibratorCode = json.optString("calibratorCode", null);
         session.kitId = json.optString("kitId", null);
         session.serverId = json.optString("serverId", null);

         session.algoOutput = json.optJSONObject("algoOutput");
         session.trace = json.optJSONObject("trace");
         session.customFields = json.optJSONObject("customFields");
         session.gzippedTracePath = json.optString("gzippedTracePath", null);

         // Present only when toJson had a non-null value, so a null examError or partnerState
         // round-trips as null.
         if (json.has("examError")) {
            session.examError = ExamError.valueOf(json.getString("examError"));
         }
         if(json.has("partnerState")) {
            session.partnerState = ExamStatus.valueOf(json.getString("partnerState"));
         }

         // Required, and element order is preserved; the same holds for failedFrames and
         // framesToUpload below.
         JSONArray framesJsonArray = json.getJSONArray("frames");
         session.frames = new LinkedList<>();
         for (int i = 0; i < framesJsonArray.length(); i++) {
            session.frames.add(Frame.fromJson(framesJsonArray.getJSONObject(i)));
         }

         framesJsonArray = json.getJSONArray("failedFrames");
         session.failedFrames = new LinkedList<>();
         for (int i = 0; i < framesJsonArray.length(); i++) {
            session.failedFrames.add(Frame.fromJson(framesJsonArray.getJSONObject(i)));
         }

         JSONArray frameIndicesJson = json.getJSONArray("framesToUpload");
         session.framesToUpload = new LinkedList<>();
         for (int i = 0; i < frameIndicesJson.length(); i++) {
            session.framesToUpload.add(frameIndicesJson.getString(i));
         }

         // Optional, so results stays null when toJson wrote none.
         if (json.has("results")) {
            JSONArray resultsArray = json.getJSONArray("results");
            session.results = new ArrayList<>();
            for (int i = 0; i < resultsArray.length(); i++)
               session.results.add(PatchResult.fromJson(resultsArray.getJSONObject(i)));
         }

         // When absent, these stay null from the no-arg constructor, and isIncomplete then returns
         // true.
         if (json.has("colorBoard"))
            session.colorBoard = json.getString("colorBoard");
         if (json.has("stickType"))
            session.stickType = json.getString("stickType");
         if (json.has("clientAlgo"))
            session.clientAlgo = json.getString("clientAlgo");

      } catch (JSONException e) {
         // the fields read before the error are kept
      }
      return session;
   }

   /**
    * Must read in the same order writeObject writes. A string that is not valid JSON also leaves
    * its field null, because every exception is swallowed.
    */
   private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
      ois.defaultReadObject();
      // a missing or null entry leaves the field null
      try {
         algoOutput = new JSONObject((String) ois.readObject());
      } catch (Exception ignored) {

      }
      try {
         trace = new JSONObject((String) ois.readObject());
      } catch (Exception ignored) {

      }
      try {
         customFields = new JSONObject((String) ois.readObject());
      } catch (Exception ignored) {

      }
   }

   /**
    * Each transient object is written as its JSON text, or null when unset, after the default
    * fields.
    */
   private void writeObject(ObjectOutputStream oos) throws IOException {
      oos.defaultWriteObject();
      oos.writeObject(algoOutput != null ? algoOutput.toString() : null);
      oos.writeObject(trace != null ? trace.toString() : null);
      oos.writeObject(customFields != null ? customFields.toString() : null);
   }

   /**
    * True when any of the three strings is null or empty.
    */
   public boolean isIncomplete() {
      return TextUtils.isEmpty(colorBoard) ||
              TextUtils.isEmpty(stickType) ||
              TextUtils.isEmpty(clientAlgo);
   }

   /**
    * The board strings are put even when null; org.json's put with a null value removes the key,
    * so fromJson then leaves those fields null.
    */
   public JSONObject toJson() {
      JSONObject json = new JSONObject();
      try {
         json.put("id", examId);
         json.put("orderSession", orderSession);
         json.put("createdAt", createdAt);
         json.put("orderId", orderId);
         json.put("isCalibratorCodeSent", isCalibratorCodeSent);
         json.put("isFinished", isFinished);
         json.put("isReleased", isReleased);
         // examState must be non-null; otherwise the NullPointerException is caught below and the
         // object holds only the keys put before it.
         json.put("examState", examState.toString());
         json.put("runOnServer", runOnServer);
         json.put("deviceInfo", new JSONObject(deviceInfo));

         json.put("colorBoard", colorBoard);
         json.put("stickType", stickType);
         json.put("clientAlgo", clientAlgo);
         if (calibratorCode != null) {
            json.put("calibratorCode", calibratorCode);
         }
         if (kitId != null) {
            json.put("kitId", kitId);
         }
         if (serverId != null) {
            json.put("serverId", serverId);
         }
         if (algoOutput != null) {
            json.put("algoOutput", algoOutput);
         }
         if (trace != null) {
            json.put("trace", trace);
         }
         if (customFields != null) {
            json.put("customFields", customFields);
         }
         if (gzippedTracePath != null) {
            json.put("gzippedTracePath", gzippedTracePath);
         }
         if (examError != null) {
            json.put("examError", examError.toString());
         }
         if (partnerState != null) {
            json.put("partnerState", partnerState.toString());
         }

         JSONArray framesJsonArray = new JSONArray();
         for (Frame f : frames) {
            framesJsonArray.put(f.toJsonObject());
         }
         json.put("frames", framesJsonArray);
         framesJsonArray = new JSONArray();
         for (Frame f : failedFrames) {
            framesJsonArray.put(f.toJsonObject());
         }
         json.put("failedFrames", framesJsonArray);

         JSONArray frameIndicesJsonArray = new JSONArray();
         for (String index : framesToUpload) {
            frameIndicesJsonArray.put(index);
         }
         json.put("framesToUpload", frameIndicesJsonArray);
         JSONArray resultsJsonArray = new JSONArray();
         // The "results" key is added only when results is non-null, matching fromJson's has
         // check.
         if (results != null) {
            for (PatchResult result : results) {
               resultsJsonArray.put(result.toJson());
            }
            json.put("results", resultsJsonArray);
         }
      } catch (Exception e) {
         // the fields added before the error are kept
      }
      return json;
   }
}
