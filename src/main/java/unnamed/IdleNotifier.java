package unnamed;

/** Tells the binder's listeners that the service has no work left (onCancelled). */
public class IdleNotifier implements Runnable {
    public final ListenerBinder binder;

    public IdleNotifier(ListenerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        for (ListenerBinder.DataChangeListener listener : binder.snapshot()) {
            listener.onCancelled();
        }
    }
}
