/*
 * Puts one exam with two patch results into a created ExamService and routes the activity's
 * binding of that service to this instance. It then opens ResultsActivity. After thirty seconds of
 * looper clock, the chat's highlight items are gathered by id. The rows are then scrolled into
 * view one by one to read their texts and the values whose indicators are marked. Muting the
 * activity at the end starts the opening screen, which must go on to the survey.
 */
package io.healthy.dip.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.healthy.core.exam.Patch;
import io.healthy.core.exam.PatchResult;
import io.healthy.dip.R;
import io.healthy.dip.exam.ExamService;
import io.healthy.dip.opening.OpeningActivity;
import io.healthy.dip.survey.SurveyActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.AppComponent;
import unnamed.ChatFragment;
import unnamed.ChatHighlightItem;
import unnamed.ChatItem;
import unnamed.ExamSession;
import unnamed.FirClientKt;
import unnamed.PrefsStore;

/** The results screen reads the stored exam through the exam service and shows its results in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

    @Test
    public void storedResultsShowInTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        ExamService service = Robolectric.buildService(ExamService.class).create().get();
        ExamSession exam = new ExamSession(new HashMap<>(), "exam-1", null, "order-1", 0, null);
        exam.results = Arrays.asList(
                new PatchResult(Patch.LEU, "1+", PatchResult.Analysis.POSITIVE),
                new PatchResult(Patch.NIT, "-", PatchResult.Analysis.NEGATIVE));
        // The exam is queued under id exam-1, and the same id is stored as CurrentExamId, so the
        // activity can match the stored exam to the queued one.
        service.examQueue.add(exam);
        PrefsStore prefs = ((AppComponent) App.INSTANCE.component).getPreferencesProvider().get();
        prefs.writeValue("CurrentExamId", "exam-1");
        // Robolectric returns this binder for any bindService to ExamService, so the activity
        // talks to the instance built here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ExamService.class), service.onBind(new Intent(app, ExamService.class)));

        ResultsActivity activity = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        // Thirty seconds of looper clock let every delayed post from the chat run before the items
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CHAT") != null);
        Map<String, ChatHighlightItem.Entry> shown = new HashMap<>();
        for (ChatItem item : activity.getChat().getState().items) {
            if (item instanceof ChatHighlightItem) shown.put(item.getId(), ((ChatHighlightItem) item).entry);
        }
        assertEquals(new ChatHighlightItem.Entry("1+", ChatHighlightItem.Entry.Analysis.POSITIVE), shown.get("LEU"));
        assertEquals(new ChatHighlightItem.Entry("-", ChatHighlightItem.Entry.Analysis.NEGATIVE), shown.get("NIT"));
        // The exam has no BLO result, so no highlight exists for it.
        assertNull(shown.get("BLO"));
        // The exam is released to the service and the current exam id cleared.
        assertNull(prefs.getCurrentExamId());

        // The chat has the test screens' look, the intro comes first and each result marks its value.
        ChatFragment fragment = (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("CHAT");
        assertNotEquals(FirClientKt.getFirClient().config.title, fragment.toolbarTitle.getText().toString());
        List<String> texts = new ArrayList<>();
        List<String> marked = new ArrayList<>();
        // A value counts as marked when its indicator's layout width equals the
        // results_indicator_selected size.
        int selectedSize = activity.getResources().getDimensionPixelSize(R.dimen.results_indicator_selected);
        for (int i = 0; i < fragment.getAdapter().getItemCount(); i++) {
            // RecyclerView only creates rows near the viewport, so each position is scrolled to
            // and the looper idled before its view holder is read.
            fragment.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = fragment.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            TextView text = row.findViewById(R.id.text);
            if (text != null) texts.add(text.getText().toString());
            ViewGroup result = row.findViewById(R.id.rangedResultView);
            for (int j = 0; result != null && j < result.getChildCount(); j++) {
                View indicator = result.getChildAt(j).findViewById(R.id.itemIndicator);
                if (indicator != null && indicator.getLayoutParams().width == selectedSize) {
                    marked.add(((TextView) result.getChildAt(j).findViewById(R.id.itemTitle)).getText().toString());
                }
            }
        }
        assertEquals(activity.getString(R.string.chat_results_intro), texts.get(0));
        // Rows are walked in order, so LEU 1+ marks the small value before NIT - marks the
        // negative one.
        assertEquals(Arrays.asList(activity.getString(R.string.chat_results_small), activity.getString(R.string.chat_results_negative)), marked);

        // Finishing with a survey due restarts the opening screen, which opens the survey.
        activity.setMuted(true);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class, restart).setup().get();
        assertEquals(SurveyActivity.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
    }
}
