package unnamed;

import io.healthy.core.exam.ExamStatus;

/** Tells the binder's listeners, on its handler's thread, that an exam changed state. */
public class StateChangedRunnable implements Runnable {
    public final ListenerBinder binder;
    public final String examId;
    public final ExamStatus state;

    public StateChangedRunnable(ListenerBinder binder, String examId, ExamStatus state) {
        this.binder = binder;
        this.examId = examId;
        this.state = state;
    }

    @Override
    public void run() {
        for (ListenerBinder.DataChangeListener listener : binder.snapshot()) {
            listener.onResult(examId, state);
        }
    }
}
