package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the on-device algorithm of the exam service (AlgorithmTask) on its own thread; the exam
 * folders' files (AlgoInput, AlgoOutput, trace) go through storage, and completions are posted to
 * the main thread.
 */
public class ExamStore {
    public final JsonFileStorage storage;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ExamStore(JsonFileStorage storage) {
        this.storage = storage;
    }
}
