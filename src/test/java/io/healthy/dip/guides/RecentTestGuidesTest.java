/*
 * Opens the recent-test-results guide and checks its images and button label. It then presses the
 * button and checks two effects: the return to OpeningActivity with the Default restart action,
 * and the analytics event that is logged. The event is written to an SQLite database from another
 * thread, so waitForEvent polls that database until the event shows up.
 */
package io.healthy.dip.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.ImageView;
import io.healthy.dip.R;
import io.healthy.dip.opening.OpeningActivity;
import io.healthy.dip.opening.RestartActions;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentTestGuidesTest {
    @Test
    public void theResultsGuideButtonLogsTheClickAndReturnsToTheOpeningScreen() throws Exception {
        RecentTestResultsActivity guide = Robolectric.buildActivity(RecentTestResultsActivity.class).setup().get();
        // Non-null drawables show that both the partner logo and the results image were set in the
        // layout.
        assertNotNull(((ImageView) guide.findViewById(R.id.img_partner_logo)).getDrawable());
        assertNotNull(((ImageView) guide.findViewById(R.id.img_partner_results)).getDrawable());

        assertEquals(guide.getString(R.string.guide_button_results), ((Button) guide.findViewById(R.id.button_test)).getText().toString());
        guide.findViewById(R.id.button_test).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(OpeningActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RestartActions.Default.name(), next.getStringExtra("restartAction"));
        JSONObject logged = waitForEvent(guide, "Recent Test Results Click");
        // Back Click must be the boolean false, not the string "false", because get returns the
        // stored JSON value as it is.
        assertEquals(false, logged.getJSONObject("properties").get("Back Click"));
    }

    /** Mixpanel queues each tracked event in its database from its worker thread: waits for the named one. */
    private static JSONObject waitForEvent(android.content.Context context, String name) throws Exception {
        // Up to 100 tries 50 ms apart, about 5 s in all, before failing with the event's name.
        for (int i = 0; i < 100; i++) {
            // The file may not exist yet, and opening a missing database read-only fails, so the
            // query waits until the file is there.
            if (context.getDatabasePath("mixpanel").exists()) {
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("mixpanel").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor rows = db.rawQuery("SELECT data FROM events", null)) {
                    // Each row's data column holds one event as JSON, and the first row whose
                    // event field equals the name is returned.
                    while (rows.moveToNext()) {
                        JSONObject event = new JSONObject(rows.getString(0));
                        if (name.equals(event.optString("event"))) return event;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not logged: " + name);
    }
}
