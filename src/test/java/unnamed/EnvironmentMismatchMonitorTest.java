/*
 * Checks that EnvironmentMismatchMonitor offers the switch to UK production when the app's package
 * is newer than the update time saved in preferences and the saved environment is STAGING_UK. The
 * test saves both values, sets the package's lastUpdateTime, registers the monitor, and starts
 * OpeningActivity. It then expects an alert naming the staging environment, and its positive
 * button must store UK_PRODUCTION.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import io.healthy.dip.opening.OpeningActivity;
import io.healthy.dip.support.DefaultSupportChatProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentMismatchMonitorTest {
    @Test
    public void afterAnUpdateAStagingEnvironmentIsOfferedTheSwitchToUkProduction() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent c = App.component;
        PrefsStore prefs = c.getPreferencesProvider().get();
        prefs.writeValue("Environment", Environment.STAGING_UK.toString());
        // The app was updated after the update time saved on its last run.
        prefs.writeValue("savedUpdateTime", 1000L);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 2000L;
        // The monitor is registered before the activity is built, so it sees that activity's
        // lifecycle from creation on.
        app.registerActivityLifecycleCallbacks(new EnvironmentMismatchMonitor(c.getModelProvider().get(),
                c.getSerializerProvider().get(), prefs, new DefaultSupportChatProvider(), c.getAppUtilsProvider().get(), null));

        OpeningActivity activity = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment offer = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(offer.getBodyView().getText().toString().contains("*STAGING_UK*"));

        offer.getPositiveButton().performClick();
        // A new PrefsStore reads the stored value back, showing the switch was written to
        // preferences.
        assertEquals(Environment.UK_PRODUCTION, new PrefsStore(app).getEnvironment());
    }
}
