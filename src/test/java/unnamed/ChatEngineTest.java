/*
 * Robolectric tests that drive the chat engine directly, with no activity or layout. Scripts come
 * either from the app's raw troubleshooting JSON or from inline JSON and are turned into item
 * groups by a parameter map. A FlowController runs each script; its listener records trigger names
 * and its view does nothing. Each session is resumed and the main looper idled so scheduled items
 * appear. Timer presses, option choices and events then follow, with further idles where items are
 * delayed. Assertions read item ids and fields from the session state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat engine: the troubleshooting script, the parser's item kinds and conditions, the session's branching. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatEngineTest {
    /**
     * Collects trigger names from every session this test starts, in order. JUnit creates a new
     * test instance per test method, so the list never carries over between tests.
     */
    private final List<String> triggers = new ArrayList<>();

    private static JSONObject troubleshootingScript() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The raw resource is found by name at run time; getIdentifier gives 0 when it is absent,
        // and openRawResource then throws.
        int id = context.getResources().getIdentifier("chat_input_troubleshooting", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /**
     * Each session gets a fresh history, scheduler and countdown timer, so sessions in one test do
     * not share state. Listener and view are attached before onResume, which starts emitting
     * items.
     */
    private FlowController start(ItemSource source) {
        FlowController session = new FlowController(source, new ChatHistory(), null, new DelayScheduler(),
                new CountdownTimer.CountdownTimerImpl(), false);
        session.setListener(new ChatSession.EventListener() {
            @Override public void onTrigger(String name, Object value) { triggers.add(name); }
            @Override public void onReport() { }
        });
        // The view stubs out sound and redraws, since only the session state is inspected.
        session.setView(new ChatSession.View() {
            @Override public void stopSound() { }
            @Override public boolean isSoundPlaying() { return false; }
            @Override public void playSound(ChatItem item, boolean soundOn) { }
            @Override public void refreshChat() { }
        });
        session.onResume();
        // Thirty seconds of simulated time covers the delays between the opening items.
        idle();
        return session;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    private static List<String> shownIds(ChatSession session) {
        List<String> ids = new ArrayList<>();
        for (ChatItem item : session.getState().items) ids.add(item.getId());
        return ids;
    }

    /**
     * flowType and hasSingleKit are the parameters the script's conditions read. They choose which
     * groups the flow starts with and which retry text follows.
     */
    private static ChatItemGroups script(JSONObject json, String flow, boolean singleKit) {
        Map<String, Object> params = new HashMap<>();
        params.put("flowType", flow);
        params.put("hasSingleKit", singleKit);
        return new ChatItemGroups(json, params, null);
    }

    @Test
    public void troubleshootingFlowsShowTheirOwnChatAndBranch() throws Exception {
        JSONObject json = troubleshootingScript();
        // Dry stick: text, then a timer button whose press adds the retry group for a new kit.
        FlowController dry = start(script(json, "DRY_STICK", false));
        assertEquals(List.of("a10_typing", "a20_intro", "b10_dry_stick", "b20_dry_stick_timer"), shownIds(dry));
        // The idle after the timer press lets the group it adds post all its items, ending with
        // the retry buttons.
        dry.pressTimerButton();
        idle();
        assertEquals("c20_retry_button", shownIds(dry).get(shownIds(dry).size() - 1));
        // Index 4 is the first item after the four opening ones; the new-kit text is chosen
        // because hasSingleKit is false.
        assertEquals("chat_troubleshooting_retry_new_kit", ((TextBubble) dry.getState().items.get(4)).text);
        // Option 1 is the second button and raises SUPPORT. The exact list also shows that no
        // earlier trigger fired in this test.
        dry.selectOption(1);
        assertEquals(List.of("SUPPORT"), triggers);

        // Timeout with a single kit: an image bubble, a choice, and the single-kit retry text.
        FlowController timeout = start(script(json, "TIMEOUT", true));
        assertTrue(timeout.getState().items.get(3) instanceof TextChatItem);
        timeout.selectOption(0);
        idle();
        // With hasSingleKit true, the same choice leads to the single-kit text at index 5.
        assertEquals("chat_troubleshooting_retry_single_kit", ((TextBubble) timeout.getState().items.get(5)).text);

        // The state survives recreation: a new session restored from the saved state shows the same items.
        Serializable saved = timeout.saveState();
        // The restored session is built from the same script and never resumed, so its items can
        // only come from restoreState.
        FlowController restored = new FlowController(script(json, "TIMEOUT", true), new ChatHistory(), null,
                new DelayScheduler(), new CountdownTimer.CountdownTimerImpl(), false);
        restored.restoreState(saved);
        assertEquals(shownIds(timeout), shownIds(restored));
    }

    @Test
    public void parserReadsEachKindAndRejectsBadItems() throws Exception {
        // One item of each kind, with the optional fields the assertions read. The Java literal's
        // four backslashes become two in the JSON text and one in the parsed string, giving the
        // regex \d+.
        JSONObject json = new JSONObject("{\"g\": ["
                + "{\"type\":\"typingBubble\",\"id\":\"1\"},"
                + "{\"type\":\"freeText\",\"id\":\"2\",\"keyboardType\":\"numbers\",\"regex\":\"\\\\d+\"},"
                + "{\"type\":\"button\",\"id\":\"3\",\"style\":\"priority\",\"options\":[{\"title\":\"t\",\"scrollTo\":\"9\","
                + "\"addItemGroups\":[\"x\"],\"selectAnalytics\":{\"name\":\"n\",\"action\":\"track\"}}]},"
                + "{\"type\":\"headlessButton\",\"id\":\"4\",\"options\":{\"EV\":{\"triggerName\":\"T\"}}},"
                + "{\"type\":\"textBubble\",\"id\":\"5\",\"text\":\"x\",\"sound\":\"s\",\"pendingEvent\":{\"name\":\"E\"},"
                + "\"progress\":{\"animation\":\"a\",\"threshold\":{\"interval\":3,\"triggerName\":\"P\",\"eventName\":\"L\"}}},"
                + "{\"type\":\"icon\",\"id\":\"6\",\"image\":\"img\"}]}");
        @SuppressWarnings("unchecked")
        List<ChatItem> items = ((Pair<String, List<ChatItem>>) new ChatItemsParser(json).invoke("g")).second;
        assertTrue(items.get(0) instanceof TypingBubble);
        FreeText freeText = (FreeText) items.get(1);
        assertEquals(FreeText.KeyboardType.NUMBERS, freeText.keyboardType);
        InAppButton button = (InAppButton) items.get(2);
        assertEquals(InAppButton.ButtonStyle.PRIORITY, button.style);
        ItemAction action = button.options.get(0).buttonAction;
        assertEquals(List.of("x"), action.getAddItemUids());
        assertEquals("9", action.getScrollTo());
        assertEquals(ChatItem.Analytics.ActionType.TRACK, action.getSelectAnalytics().getActionType());
        assertEquals("T", ((HeadlessButton) items.get(3)).options.get("EV").getTriggerName());
        TextBubble text = (TextBubble) items.get(4);
        assertEquals("E", text.getPendingEvent().getName());
        assertEquals(3, text.progress.threshold.interval);
        // The icon kind parses to ResultInfo, which carries its image name in extra.
        assertEquals("img", ((ResultInfo) items.get(5)).extra);

        // An unknown type fails with IllegalStateException. A section lacking the text field the
        // other sections carry fails while reading the JSON.
        assertThrows(IllegalStateException.class,
                () -> new ChatItemsParser(new JSONObject("{\"g\":[{\"type\":\"nope\",\"id\":\"1\"}]}")).invoke("g"));
        assertThrows(JSONException.class,
                () -> new ChatItemsParser(new JSONObject("{\"g\":[{\"type\":\"section\",\"id\":\"1\"}]}")).invoke("g"));
    }

    @Test
    public void conditionsPickGroupsAndEventsDriveTheSession() throws Exception {
        // Group b holds a headless button whose GO option adds group m and scrolls to c1. Through
        // groupNameMap, m resolves to yes or no by the flag parameter, and both groups define c1
        // with different texts.
        JSONObject json = new JSONObject("{\"itemGroups\": {"
                + "\"a\": [{\"type\":\"section\",\"id\":\"a1\",\"text\":\"A\"}],"
                + "\"b\": [{\"type\":\"section\",\"id\":\"b1\",\"text\":\"B\"},"
                + "  {\"type\":\"headlessButton\",\"id\":\"b2\",\"options\":{\"GO\":{\"addItemGroups\":[\"m\"],\"scrollTo\":\"c1\"}}}],"
                + "\"yes\": [{\"type\":\"section\",\"id\":\"c1\",\"text\":\"yes\"},"
                + "  {\"type\":\"section\",\"id\":\"c2\",\"text\":\"later\",\"pendingEvent\":{\"name\":\"DONE\",\"expectedValue\":1}}],"
                + "\"no\": [{\"type\":\"section\",\"id\":\"c1\",\"text\":\"no\"}]},"
                + "\"initialGroupNames\": [{\"condition\":{\"key\":\"k\",\"value\":true},\"matchedNames\":[\"a\"],\"unmatchedNames\":[\"b\"]}],"
                + "\"groupNameMap\": {\"m\": {\"condition\":{\"key\":\"flag\",\"value\":\"on\"},\"matchedName\":\"yes\",\"unmatchedName\":\"no\"}}}");
        Map<String, Object> params = new HashMap<>();
        params.put("k", false);
        params.put("flag", "on");
        // k is false, so the initial condition fails and the unmatched group b opens the chat
        // instead of a.
        ChatItemGroups groups = new ChatItemGroups(json, params, null);
        assertEquals("b1", groups.getInitialItems().get(0).getId());
        // mapGroupName maps only names listed in groupNameMap; any other name, like no, comes back
        // unchanged.
        assertEquals("no", groups.mapGroupName("no"));
        // Asking for an undefined group throws instead of returning an empty list.
        assertThrows(IllegalStateException.class, () -> groups.getItems("missing"));

        // The headless button waits for its event; the pending item waits for the event with the expected value.
        FlowController session = start(groups);
        assertEquals(List.of("b1", "b2"), shownIds(session));
        // GO matches the headless button's option, which adds m; m resolves to yes because flag
        // equals "on".
        session.handleEvent(new ChatSession.EventMessage("GO", null));
        idle();
        // c1 from yes appears, but c2 does not: it carries a pending event and waits for it.
        assertEquals(List.of("b1", "b2", "c1"), shownIds(session));
        // A DONE value of 2 differs from the expected 1, so nothing is added and the count stays
        // at 3.
        session.handleEvent(new ChatSession.EventMessage("DONE", 2));
        idle();
        assertEquals(3, session.getState().items.size());
        // No idle follows the matching event, so c2 must be added synchronously when its event
        // arrives.
        session.handleEvent(new ChatSession.EventMessage("DONE", 1));
        assertEquals("c2", shownIds(session).get(3));
        // The item released by its pending event reports no group through groupOf.
        assertNull(ChatItemUtils.groupOf(session.getState().items.get(3)));
    }
}
