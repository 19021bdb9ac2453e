/*
 * Uses activity lifecycle callbacks to count started activities, keep a weak handle to the last
 * resumed one, and warn once after an app update. When an OpeningActivity starts, it compares the
 * saved update time with the package's lastUpdateTime. If they differ and the stored environment
 * is not UK_PRODUCTION, it shows a dialog whose buttons are wired to EnvironmentSwitchAction and
 * EnvironmentDialogDismissAction. The environment itself is read from and written to PrefsStore
 * under the "Environment" key.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.healthy.dip.opening.OpeningActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EnvironmentMismatchMonitor implements Application.ActivityLifecycleCallbacks {

    // Current environment, kept in the stored preferences.
    public final Environment getEnvironment() {
        return prefs.getEnvironment();
    }

    public final void setEnvironment(Environment value) {
        PrefsStore.writeValue$default(prefs, "Environment", value.toString(), false, 4);
    }

    /**
     * Set on each resume and not cleared by the pause or destroy callbacks here. Being weak, get()
     * may return null once the activity is collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Rises on every start, after the mismatch check, and falls on every stop, so it counts
     * activities that are started but not yet stopped.
     */
    public int startedCount;
    /**
     * While true, later OpeningActivity starts skip the dialog; it is set before the dialog is
     * built.
     */
    public boolean alertShown;

    public final AppModel appModel;
    public final JsonFileStorage fileStorage;
    public final PrefsStore prefs;
    public final SupportChatProvider supportChatProvider;
    public final AppUtils packageChecker;
    public final FallbackHandler fallback;

    public EnvironmentMismatchMonitor(AppModel appModel, JsonFileStorage fileStorage, PrefsStore prefs, SupportChatProvider supportChatProvider, AppUtils packageChecker, FallbackHandler fallback) {
        this.appModel = appModel;
        this.fileStorage = fileStorage;
        this.prefs = prefs;
        this.supportChatProvider = supportChatProvider;
        this.packageChecker = packageChecker;
        this.fallback = fallback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // After an app update, warn when the stored environment is not UK production
        if (activity instanceof OpeningActivity) {
            AppUtils packageChecker = this.packageChecker;
            boolean appUpdated;
            try {
                // A saved time that differs from lastUpdateTime counts as an update. If the
                // package cannot be found, the check counts as no update and no dialog appears.
                appUpdated = prefs.getSavedUpdateTime() != packageChecker.context.getPackageManager()
                        .getPackageInfo(packageChecker.context.getPackageName(), 0).lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appUpdated = false;
            }
            if (appUpdated && !alertShown) {
                Environment newEnvironment = Environment.UK_PRODUCTION;
                if (getEnvironment() != newEnvironment) {

                    alertShown = true;

                    final AlertDialogFragment alertDialog = new AlertDialogFragment(activity,
                            new ErrorBlock.EnvironmentMismatch(), null);

                    // Both labels are wrapped in asterisks, so a label X appears as *X* in the
                    // formatted text.
                    String bodyText = activity.getBaseContext().getString(
                            2131886161, // R.string.alert_environment_mismatch_description
                            "*" + getEnvironment().label + "*",
                            "*" + newEnvironment.label + "*");

                    alertDialog.setBody(bodyText);

                    alertDialog.positiveListener = new EnvironmentSwitchAction(this, activity);
                    alertDialog.negativeListener = new EnvironmentDialogDismissAction(this, alertDialog);

                    // The cast requires the activity to be an AppCompatActivity and throws
                    // ClassCastException otherwise; the dialog is shown with an empty tag.
                    DialogHelper.showDialog(((AppCompatActivity) activity).getSupportFragmentManager(),
                            alertDialog, "");
                }
            }
        }
        startedCount++;
    }

    @Override public void onActivityStopped(Activity activity) { startedCount--; }

    @Override public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override public void onActivityPaused(Activity activity) { }

    @Override public void onActivityDestroyed(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }


    /**
     * Adapter over Environment values. Its single view holder type is always 0. Abstract: its
     * view creation and binding are not in this copy.
     */
    public abstract static class EnvironmentAdapter extends ListAdapter<Environment, RecyclerView.ViewHolder> {
        public Function1<? super Environment, Unit> onEnvironmentSelected;

        protected EnvironmentAdapter() {
            super((DiffUtil.ItemCallback<Environment>) null);
        }

        public final class EnvironmentViewHolder extends RecyclerView.ViewHolder {

            public static final int VIEW_TYPE;

            static {
                VIEW_TYPE = 0;
            }

            protected EnvironmentViewHolder() {
                super(null);
            }
        }
    }


}
