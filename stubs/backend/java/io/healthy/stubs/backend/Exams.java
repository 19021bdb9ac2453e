// Stand-in replacement of the app's backend server, for local runs and tests.
package io.healthy.stubs.backend;

import static io.healthy.stubs.backend.BackendServer.json;
import static io.healthy.stubs.backend.Questionnaires.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Exams from addExam, with their trace and frame uploads (kept as byte count + sha256), and the
 * results computed from them in the shape ExamResultsTask reads:
 * {results:{leu,nit,blo:{value, analysis}}, resultsType, interpretationConfig} or {error}.
 */
final class Exams {
    static final String[] PATCHES = {"leu", "nit", "blo"};
    static final String[][] LABELS = {{"-", "±", "1+", "2+", "3+"}, {"-", "+"}, {"-", "±", "1+", "2+", "3+"}};
    private static final String[] LEVELS = {"normal", "moderate", "severe"};

    record Upload(int bytes, String sha256) {}

    static final class Exam {
        final String id;
        final String patientId;
        final String orderId;
        final JsonObject examData;
        final JsonObject algoData;
        final byte[] submitted;
        final Map<String, Upload> images = new LinkedHashMap<>();
        byte[] trace;
        JsonObject results;
        int[] levels;

        Exam(String patientId, JsonObject examData, JsonObject algoData, byte[] submitted) {
            this.id = UUID.randomUUID().toString();
            this.patientId = patientId;
            this.orderId = text(examData, "orderId");
            this.examData = examData;
            this.algoData = algoData;
            this.submitted = submitted;
        }
    }

    private final Map<String, Exam> exams = new HashMap<>();

    Exam add(String patientId, JsonObject examData, JsonObject algoData, byte[] submitted) {
        Exam exam = new Exam(patientId, examData, algoData, submitted);
        exams.put(exam.id, exam);
        return exam;
    }

    /** The patient's exam; 404 for unknown ids and for other patients' exams. */
    Exam get(String patientId, String examId) {
        Exam exam = exams.get(examId);
        if (exam == null || !exam.patientId.equals(patientId)) {
            throw ApiError.notFound("EXAM_NOT_FOUND", "no exam " + examId);
        }
        return exam;
    }

    /** Second upload of a trace is 409, which the app counts as success. */
    static Upload uploadTrace(Exam exam, byte[] body) {
        if (exam.trace != null) {
            throw new ApiError(409, "TRACE_EXISTS", "trace of exam " + exam.id + " already uploaded");
        }
        exam.trace = body;
        return new Upload(body.length, sha256(body));
    }

    /** Second upload of the same file name is 409, which the app counts as success. */
    static Upload uploadImage(Exam exam, String fileName, byte[] body) {
        if (exam.images.containsKey(fileName)) {
            throw new ApiError(409, "IMAGE_EXISTS", fileName + " of exam " + exam.id + " already uploaded");
        }
        Upload upload = new Upload(body.length, sha256(body));
        exam.images.put(fileName, upload);
        return upload;
    }

    /**
     * Computes the results once and keeps them. Errors, first match wins: exam not for one of the
     * patient's orders or product not "uti" -> "flow_mismatch"; clientAlgoOutput.success false ->
     * its boundaryError (else "algoError"); an "error" string in the trace -> that error. Else each
     * patch level is read from the trace (top level or under "results": label, label index or
     * {value, analysis?}); a patch the trace does not give is set from the sha256 of the uploaded
     * trace (of the addExam body when no trace came): byte i modulo the number of labels.
     * Analysis: level 0 negative, else positive. resultsLevel by the count of positive patches.
     */
    static JsonObject results(Exam exam, boolean orderOwned) {
        if (exam.results == null) {
            exam.results = compute(exam, orderOwned);
        }
        return exam.results;
    }

    private static JsonObject compute(Exam exam, boolean orderOwned) {
        JsonObject output = exam.algoData.getAsJsonObject("clientAlgoOutput");
        JsonObject trace = parseTrace(exam.trace);
        if (!orderOwned || !"uti".equals(text(exam.examData, "product"))) {
            return json("error", "flow_mismatch");
        }
        if (output == null || !"true".equals(text(output, "success"))) {
            String boundary = text(output, "boundaryError");
            return json("error", boundary != null ? boundary : "algoError");
        }
        if (text(trace, "error") != null && !"null".equals(text(trace, "error"))) {
            return json("error", text(trace, "error"));
        }
        JsonObject readings = trace != null && trace.has("results") && trace.get("results").isJsonObject() ? trace.getAsJsonObject("results") : trace;
        byte[] digest = sha256Bytes(exam.trace != null ? exam.trace : exam.submitted);
        JsonObject results = new JsonObject();
        exam.levels = new int[PATCHES.length];
        int positives = 0;
        for (int i = 0; i < PATCHES.length; i++) {
            JsonElement reading = reading(readings, PATCHES[i]);
            int level = level(reading, LABELS[i]);
            exam.levels[i] = level >= 0 ? level : (digest[i] & 0xff) % LABELS[i].length;
            String analysis = reading != null && reading.isJsonObject() && text(reading.getAsJsonObject(), "analysis") != null
                    ? text(reading.getAsJsonObject(), "analysis").toLowerCase()
                    : exam.levels[i] == 0 ? "negative" : "positive";
            positives += analysis.equals("positive") ? 1 : 0;
            results.add(PATCHES[i], json("value", LABELS[i][exam.levels[i]], "analysis", analysis));
        }
        return json("results", results, "resultsType", "resultsWithInterpretation",
                "interpretationConfig", json("resultsLevel", LEVELS[Math.min(positives, 2)], "withDoctorNotes", false));
    }

    /** The trace as JSON (gunzipped when gzip), or null when it is absent or not a JSON object. */
    private static JsonObject parseTrace(byte[] trace) {
        if (trace == null) {
            return null;
        }
        try {
            boolean gzip = trace.length > 1 && (trace[0] & 0xff) == 0x1f && (trace[1] & 0xff) == 0x8b;
            byte[] plain = gzip ? new GZIPInputStream(new ByteArrayInputStream(trace)).readAllBytes() : trace;
            JsonElement parsed = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8));
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static JsonElement reading(JsonObject readings, String patch) {
        if (readings != null) {
            for (Map.Entry<String, JsonElement> entry : readings.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(patch)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /** Label index of a reading (label text as the app matches it, or an index), -1 when unusable. */
    private static int level(JsonElement reading, String[] labels) {
        JsonElement value = reading != null && reading.isJsonObject() ? reading.getAsJsonObject().get("value") : reading;
        if (value == null || !value.isJsonPrimitive()) {
            return -1;
        }
        if (value.getAsJsonPrimitive().isNumber()) {
            int index = value.getAsInt();
            return index >= 0 && index < labels.length ? index : -1;
        }
        String label = value.getAsString().replace("(", "").replace(")", "").replace("+-", "±");
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equalsIgnoreCase(label)) {
                return i;
            }
        }
        return -1;
    }

    static String sha256(byte[] data) {
        return HexFormat.of().formatHex(sha256Bytes(data));
    }

    private static byte[] sha256Bytes(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
