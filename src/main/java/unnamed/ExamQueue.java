package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The exam service's exams, kept in exams.json: every exam by id, the ids still to be processed in
 * order (head = the exam in hand), and the ids of exams that are done but kept until cleanup.
 */
public class ExamQueue {
    private static final String FILE_NAME = "exams.json";

    public final JsonFileStorage storage;
    public final Map<String, ExamSession> exams = new LinkedHashMap<>();
    public final LinkedList<String> pendingIds = new LinkedList<>();
    public final LinkedList<String> finishedIds = new LinkedList<>();

    public ExamQueue(JsonFileStorage storage) {
        this.storage = storage;
        Object saved = storage.readJson("", FILE_NAME, false);
        if (saved instanceof JSONObject) {
            JSONObject json = (JSONObject) saved;
            JSONArray examsJson = json.optJSONArray("exams");
            for (int i = 0; examsJson != null && i < examsJson.length(); i++) {
                ExamSession exam = ExamSession.fromJson(examsJson.optJSONObject(i));
                exams.put(exam.examId, exam);
            }
            readIds(json.optJSONArray("pending"), pendingIds);
            readIds(json.optJSONArray("finished"), finishedIds);
        }
    }

    private void readIds(JSONArray ids, LinkedList<String> into) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (exams.containsKey(ids.optString(i))) {
                into.add(ids.optString(i));
            }
        }
    }

    public synchronized boolean isEmpty() {
        return pendingIds.isEmpty();
    }

    /** The exam at the head of the queue, or null when none is queued. */
    public synchronized ExamSession peek() {
        String id = pendingIds.peek();
        return id == null ? null : exams.get(id);
    }

    /** Adds a new exam at the tail of the queue. */
    public synchronized void add(ExamSession exam) {
        exams.put(exam.examId, exam);
        pendingIds.add(exam.examId);
        save();
    }

    /** Moves the head of the queue to its tail. */
    public synchronized void rotate() {
        if (!pendingIds.isEmpty()) {
            pendingIds.add(pendingIds.poll());
        }
    }

    public synchronized void removeHead() {
        String id = pendingIds.peek();
        if (id != null) {
            removeExam(id);
        }
    }

    /** Forgets the exam altogether. */
    public synchronized void removeExam(String examId) {
        pendingIds.remove(examId);
        finishedIds.remove(examId);
        exams.remove(examId);
        save();
    }

    /** Takes the head exam off the queue; it stays known (and counted in exams) as finished. */
    public synchronized void finishCurrent() {
        String id = pendingIds.poll();
        if (id != null) {
            finishedIds.add(id);
        }
        save();
    }

    /** Stores a changed exam. */
    public synchronized void update(ExamSession exam) {
        exams.put(exam.examId, exam);
        save();
    }

    public synchronized void save() {
        JSONObject json = new JSONObject();
        JSONArray examsJson = new JSONArray();
        for (ExamSession exam : exams.values()) {
            examsJson.put(exam.toJson());
        }
        try {
            json.put("exams", examsJson);
            json.put("pending", new JSONArray(pendingIds));
            json.put("finished", new JSONArray(finishedIds));
        } catch (Exception e) {
            // org.json only throws here for non-finite numbers, which these arrays do not hold
        }
        storage.writeObject(json, "", FILE_NAME, false);
    }
}
