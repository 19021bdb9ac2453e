/*
 * Robolectric tests that open the troubleshooting screen for one flow, passed by name in the
 * intent extra. They advance the main looper by simulated time so the chat's delayed items and
 * countdown fire. They then check either the bubble texts laid out on screen or the item ids in
 * the chat's state. Every action (start, click, back press, recreate) is followed by an idle
 * before anything is asserted. The last test also walks the public nested classes of ErrorBlock
 * and AlertDialogContent by reflection. It checks that each alert kind binds resource ids whose
 * names carry the expected prefixes.
 */
package io.healthy.dip.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.healthy.dip.R;
import io.healthy.dip.opening.OpeningActivity;
import io.healthy.dip.support.ChatSupportActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import unnamed.AlertDialogContent;
import unnamed.AlertDialogFragment;
import unnamed.AlertRequest;
import unnamed.App;
import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.ChatFragment;
import unnamed.ChatItem;
import unnamed.ErrorBlock;

/** Each troubleshooting flow runs its own chat, its buttons move it on or leave, and it survives recreation. */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingActivityTest {

    /**
     * Runs before each test but has no steps, so the tests share no set-up here.
     */
    @Before
    public void component() {
    }

    /**
     * The flow travels as its enum name under the "FLOW" extra. setup() takes the activity through
     * create, start and resume. The 30-second idle then lets the delayed opening chat items post
     * before the caller reads them.
     */
    private static ActivityController<TroubleshootingActivity> start(TroubleshootingError flow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TroubleshootingActivity.class)
                .putExtra("FLOW", flow.name());
        ActivityController<TroubleshootingActivity> controller =
                Robolectric.buildActivity(TroubleshootingActivity.class, intent).setup();
        idle(30);
        return controller;
    }

    /**
     * Moves the paused main looper's clock forward by the given seconds and runs every task due in
     * that span, so delays and countdowns complete without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The chat is looked up by its "CHAT" tag; the result is null if no fragment holds that tag,
     * and the cast fails if a different type does.
     */
    private static ChatFragment chat(TroubleshootingActivity activity) {
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("CHAT");
    }

    /** The texts of the bubbles on screen, after scrolling to the end. */
    private static List<String> shownTexts(ChatFragment fragment) {
        // Scrolling to the last adapter position first makes the newest bubbles laid out as
        // children. Only attached children are read afterwards, so items scrolled off the top are
        // absent from the result.
        fragment.recyclerView.scrollToPosition(fragment.getAdapter().getItemCount() - 1);
        // One second of idling lets the scroll and layout pass run before the children are
        // counted.
        idle(1);
        RecyclerView list = fragment.recyclerView;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            // Rows with no view of id text are skipped instead of failing the lookup.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Ids come from the chat state, not the screen, so they include items that are not laid out;
     * the recreation check compares these.
     */
    private static List<String> itemIds(TroubleshootingActivity activity) {
        List<String> ids = new ArrayList<>();
        for (ChatItem item : activity.getChat().getState().items) ids.add(item.getId());
        return ids;
    }

    /**
     * Robolectric removes the intent as it returns it, so each call gives a later started
     * activity, or null when none is left.
     */
    private static Intent nextStarted(TroubleshootingActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dryStickRunsItsTimerAndSurvivesRecreation() {
        ActivityController<TroubleshootingActivity> controller = start(TroubleshootingError.DRY_STICK);
        TroubleshootingActivity activity = controller.get();
        ChatFragment fragment = chat(activity);
        assertTrue(shownTexts(fragment).contains(activity.getString(R.string.chat_troubleshooting_dry_stick)));

        // The timer button counts down its minute, then fires and adds the retry group.
        assertEquals(View.VISIBLE, fragment.timerButtonView.getVisibility());
        // Idles 61 seconds rather than 60 so the countdown has fully ended before the button's
        // finished label is checked.
        idle(61);
        assertEquals(activity.getString(R.string.chat_troubleshooting_timer_done), fragment.timerButtonView.buttonText.getText().toString());
        fragment.timerButtonView.buttonText.performClick();
        idle(30);
        assertTrue(shownTexts(fragment).contains(activity.getString(R.string.chat_troubleshooting_retry_new_kit)));

        // Recreation keeps the chat where it was.
        List<String> before = itemIds(activity);
        // recreate() destroys the activity and builds a new one from its saved state. The old
        // activity and fragment references go stale, which is why both are fetched again below.
        controller.recreate();
        idle(30);
        activity = controller.get();
        // Comparing the id lists in order shows the restored chat neither dropped, reordered nor
        // repeated items.
        assertEquals(before, itemIds(activity));
        fragment = chat(activity);
        assertTrue(shownTexts(fragment).contains(activity.getString(R.string.chat_troubleshooting_retry_new_kit)));

        // "Back to start" returns to the opening screen.
        assertEquals(activity.getString(R.string.chat_troubleshooting_button_home), fragment.buttonView.multiButton1.getText().toString());
        fragment.buttonView.multiButton1.performClick();
        idle(5);
        // The started component's class name tells which screen the home button asked for.
        assertEquals(OpeningActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void timeoutOffersARetryOrSupport() {
        TroubleshootingActivity activity = start(TroubleshootingError.TIMEOUT).get();
        ChatFragment fragment = chat(activity);
        List<String> texts = shownTexts(fragment);
        assertTrue(texts.contains(activity.getString(R.string.chat_troubleshooting_timeout)));
        // Confirms that the extra selects the script: the dry-stick text must not appear in the
        // timeout chat.
        assertTrue(!texts.contains(activity.getString(R.string.chat_troubleshooting_dry_stick)));

        // "Try again" moves the script on to the retry for a new kit (the default state has no single kit).
        assertEquals(activity.getString(R.string.chat_troubleshooting_button_retry), fragment.buttonView.multiButton1.getText().toString());
        fragment.buttonView.multiButton1.performClick();
        idle(30);
        assertTrue(shownTexts(fragment).contains(activity.getString(R.string.chat_troubleshooting_retry_new_kit)));

        // "Contact support" ends the chat for the support chat.
        assertEquals(activity.getString(R.string.chat_troubleshooting_button_support), fragment.buttonView.multiButton2.getText().toString());
        // After the retry, the second button is still shown and carries the support label.
        fragment.buttonView.multiButton2.performClick();
        idle(5);
        assertEquals(ChatSupportActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theExitDialogAndEveryErrorKindShowTheAppsOwnTexts() throws Exception {
        TroubleshootingActivity activity = start(TroubleshootingError.TIMEOUT).get();
        // A back press here raises the exit confirmation dialog, which the lookup below must find.
        activity.onBackPressed();
        idle(1);
        AlertDialogFragment dialog = null;
        // The dialog is found by type among all attached fragments; if several match, the last one
        // in the list is kept.
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof AlertDialogFragment) dialog = (AlertDialogFragment) shown;
        }
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.error_cancel_before_dipping_title), dialog.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.error_cancel_before_dipping_body), dialog.getBodyView().getText().toString());
        assertEquals(activity.getString(R.string.error_cancel_before_dipping_button), dialog.getPositiveButton().getText().toString());
        assertEquals(activity.getString(R.string.error_cancel_before_dipping_button_secondary), dialog.getNegativeButton().getText().toString());

        // Every kind's literal ids name the app's own dialog texts and icons.
        List<Class<?>> kinds = new ArrayList<>(Arrays.asList(ErrorBlock.class.getClasses()));
        kinds.addAll(Arrays.asList(AlertDialogContent.class.getClasses()));
        for (Class<?> kind : kinds) {
            // Kinds that are not alert requests, or that have no public no-argument constructor,
            // are skipped because the test cannot build them.
            if (!AlertRequest.class.isAssignableFrom(kind) || Arrays.stream(kind.getConstructors()).noneMatch(c -> c.getParameterCount() == 0)) continue;
            List<Integer> texts = new ArrayList<>();
            List<Integer> icons = new ArrayList<>();
            ((AlertRequest) kind.getConstructor().newInstance()).bind((title, body, positive, negative, dismissible, type, label, icon) -> {
                texts.addAll(Arrays.asList(title, body, positive, negative));
                icons.add(icon);
                return Unit.INSTANCE;
            });
            for (Integer id : texts) {
                // Null or 0 marks an absent text and is skipped; 0 is never a valid resource id.
                if (id == null || id == 0) continue;
                String name = activity.getResources().getResourceEntryName(id);
                // The message names the kind and entry so a failure shows which one broke. For
                // example, a string entry named error_timeout_title passes, while a drawable id or
                // a string named chat_x fails.
                assertTrue(kind.getSimpleName() + ": " + name, activity.getResources().getResourceTypeName(id).equals("string")
                        && name.matches("(error|alert|diagnosis)_.*"));
            }
            for (Integer id : icons) {
                // Only null is skipped for icons, so an icon id of 0 would make
                // getResourceEntryName throw instead of failing the assertion.
                if (id == null) continue;
                String name = activity.getResources().getResourceEntryName(id);
                assertTrue(kind.getSimpleName() + ": " + name, name.matches("(alert_icon|boundary)_.*"));
            }
        }
    }
}
