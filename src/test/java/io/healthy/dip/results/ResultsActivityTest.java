package io.healthy.dip.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import io.healthy.core.exam.Patch;
import io.healthy.core.exam.PatchResult;
import io.healthy.dip.exam.ExamService;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.AppComponent;
import unnamed.ChatHighlightItem;
import unnamed.ChatItem;
import unnamed.ExamSession;
import unnamed.PrefsStore;

/** J17: the results screen reads the stored exam through the exam service and shows its results in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

    @Test
    public void storedResultsShowInTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        ExamService service = Robolectric.buildService(ExamService.class).create().get();
        ExamSession exam = new ExamSession(new HashMap<>(), "exam-1", null, "order-1", 0, null);
        exam.results = Arrays.asList(
                new PatchResult(Patch.LEU, "70", PatchResult.Analysis.POSITIVE),
                new PatchResult(Patch.NIT, "NEG", PatchResult.Analysis.NEGATIVE));
        service.examQueue.add(exam);
        PrefsStore prefs = ((AppComponent) App.INSTANCE.component).getPreferencesProvider().get();
        prefs.writeValue("CurrentExamId", "exam-1");
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ExamService.class), service.onBind(new Intent(app, ExamService.class)));

        ResultsActivity activity = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CHAT") != null);
        Map<String, ChatHighlightItem.Entry> shown = new HashMap<>();
        for (ChatItem item : activity.getChat().getState().items) {
            if (item instanceof ChatHighlightItem) shown.put(item.getId(), ((ChatHighlightItem) item).entry);
        }
        assertEquals(new ChatHighlightItem.Entry("70", ChatHighlightItem.Entry.Analysis.POSITIVE), shown.get("LEU"));
        assertEquals(new ChatHighlightItem.Entry("NEG", ChatHighlightItem.Entry.Analysis.NEGATIVE), shown.get("NIT"));
        assertNull(shown.get("BLO"));
        // The exam is released to the service and the current exam id cleared.
        assertNull(prefs.getCurrentExamId());
    }
}
