/*
 * Builds a bare BaseSecuredActivity subclass under Robolectric and checks that its window carries
 * FLAG_SECURE, which blocks screenshots of any screen that extends the base class.
 */
package io.healthy.dip.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSecuredActivityTest {
    public static class Screen extends BaseSecuredActivity { }

    @Test
    public void everySecuredScreenBlocksScreenshots() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The mask ignores any other window flags the activity sets.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE,
            screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
