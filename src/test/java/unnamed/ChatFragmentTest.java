/*
 * Checks that the chat fragment shows the troubleshooting script's text and that pressing an
 * answer button moves the script on, and that the toolbar's sound item flips the session's sound
 * flag. HostActivity builds a FlowController from the raw troubleshooting JSON plus a params map,
 * builds a ChatItemState whose slots all point at a few valid resources, and adds ChatFragment,
 * which pulls both back through the ChatFragment.Host getters. Each test builds the activity, lets
 * the main looper run, then acts on the fragment's views and reads the session's state to check
 * the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.healthy.dip.R;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ChatFragment shows the troubleshooting script and moves it on when an answer button is pressed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatFragmentTest {

    /** Hosts the chat the way the app's screens do. */
    public static class HostActivity extends AppCompatActivity implements ChatFragment.Host {
        private FlowController session;
        private ChatItemState style;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // The whole raw JSON is read as one token, because the \A delimiter only matches at
            // the start of input; the Scanner and stream close when the block ends.
            try (InputStream in = getResources().openRawResource(R.raw.chat_input_troubleshooting);
                 Scanner s = new Scanner(in, "UTF-8")) {
                // These params go into ChatItemGroups with the script JSON; the first test later
                // expects the single-kit retry text.
                Map<String, Object> params = new HashMap<>();
                params.put("flowType", "TIMEOUT");
                params.put("hasSingleKit", true);
                session = new FlowController(new ChatItemGroups(new JSONObject(s.useDelimiter("\\A").next()), params, null),
                        new ChatHistory(), null, new DelayScheduler(), new CountdownTimer.CountdownTimerImpl(), false);
            } catch (Exception e) {
                // Opening the resource and parsing the JSON both throw checked exceptions, so any
                // failure here stops activity creation instead of leaving session null.
                throw new IllegalStateException(e);
            }
            // One colour and one dimension fill every colour and size slot of the style, with
            // zeros in the others, so each value passed is a real resource id.
            int color = android.R.color.black;
            int size = R.dimen.chat_bubble_avatar_margin;
            style = new ChatItemState(
                    new ChatItemState.Config("Help", 0, color, color),
                    new ChatItemState.ButtonStyle(R.dimen.chat_bubble_avatar, size, size, color, color, 0, 0, color, color, 0, 0,
                            size, size, color, color, R.string.chat_troubleshooting_timer_done, 0, color, size),
                    new ChatItemState.FreeTextStyle(0, color, color, R.string.chat_troubleshooting_timer_done, color),
                    new ChatItemState.Layout(size, size),
                    new ChatItemState.Style(color, size, 0, 0, 0, size, R.drawable.chat_default_background, color, color, size));
            FrameLayout container = new FrameLayout(this);
            // The fragment transaction needs a real container id, so one is generated for the
            // frame.
            container.setId(View.generateViewId());
            setContentView(container);
            // commitNow attaches the fragment at once, so it already exists when setup() returns
            // and the tests can take getFragments().get(0).
            getSupportFragmentManager().beginTransaction().add(container.getId(), new ChatFragment()).commitNow();
        }

        @Override public ChatItemState getChatStyle() { return style; }
        @Override public ChatSession getChat() { return session; }
        /**
         * Going back has nothing to do in this host.
         */
        @Override public void onNavigateBack() { }
    }

    private static void idle() {
        // Robolectric's main looper is paused, so this moves its clock 30 seconds ahead and runs
        // every message due by then, letting delayed script steps appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, so text further down the list
     * is missed until the list is scrolled to it.
     */
    private static List<String> shownTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheScriptsTextAndAButtonMovesItOn() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        idle();
        // Index 0 works because ChatFragment is the only fragment the host adds.
        ChatFragment fragment = (ChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shownTexts(fragment.recyclerView).contains(activity.getString(R.string.chat_troubleshooting_intro)));

        // The choice after the timeout: "Try again" and "Contact support".
        assertEquals(View.VISIBLE, fragment.buttonView.multiButtonContainer.getVisibility());
        assertEquals(activity.getString(R.string.chat_troubleshooting_button_retry), fragment.buttonView.multiButton1.getText().toString());
        fragment.buttonView.multiButton1.performClick();
        idle();

        // The click is checked on the session's own state: the last item must now be the retry
        // button's item.
        List<ChatItem> items = activity.getChat().getState().items;
        assertEquals("c20_retry_button", items.get(items.size() - 1).getId());
        // The newly added rows may sit below the visible area, and shownTexts only sees laid-out
        // children, so the list is scrolled to the end first.
        fragment.recyclerView.scrollToPosition(fragment.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(shownTexts(fragment.recyclerView).contains(activity.getString(R.string.chat_troubleshooting_retry_single_kit)));
    }

    @Test
    public void theToolbarsSoundItemTogglesTheChatsSound() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        idle();
        ChatFragment fragment = (ChatFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The flag is read before the toggle so the test holds whichever way the session starts.
        boolean before = activity.getChat().getState().isSoundOn;

        fragment.toolbar.getMenu().performIdentifierAction(R.id.action_sound, 0);
        idle();
        assertNotEquals(before, activity.getChat().getState().isSoundOn);
        // The fragment's own sound state must follow the session's new value.
        assertEquals(activity.getChat().getState().isSoundOn, fragment.getSoundOn());
    }
}
