package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The environment mismatch dialog's button: stores UK production, then resets the app's data
 * (the reset keeps the stored environment) and restarts the app.
 */
public final class EnvironmentSwitchAction implements Function0<Unit> {
    public final EnvironmentMismatchMonitor monitor;
    public final Activity activity;

    public EnvironmentSwitchAction(EnvironmentMismatchMonitor monitor, Activity activity) {
        this.monitor = monitor;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        monitor.setEnvironment(Environment.UK_PRODUCTION);
        AppDataReset.resetAppData(activity, monitor.appModel, monitor.prefs, monitor.fileStorage,
                monitor.supportChatProvider, DefaultCompletionBlock.INSTANCE);
        return Unit.INSTANCE;
    }
}
