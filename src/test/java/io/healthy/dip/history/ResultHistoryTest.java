/*
 * Tests ResultHistory's persistence through JsonFileStorage and the views built from a history. A
 * history saved with toJson is read back by a new ResultHistory on the same storage. Expiry and
 * availability are then checked under both results types. A file in an older layout, with a
 * withDiagnosis flag and a diagnosis object, is shown to load into the current fields. The last
 * two tests render an expired diagnosis card and a results list inside a plain Activity given an
 * AppCompat theme.
 */
package io.healthy.dip.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.healthy.core.exam.Patch;
import io.healthy.core.exam.PatchResult;
import io.healthy.dip.R;
import io.healthy.urine.core.OrderDiagnosisResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AnalyticsTracker;
import unnamed.AppModel;
import unnamed.AppStateReducer;
import unnamed.AppUtils;
import unnamed.JsonFileStorage;
import unnamed.PrefsStore;
import unnamed.RangedResult;
import unnamed.ResultsHistoryAdapter;
import unnamed.UrineResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultHistoryTest {
    /**
     * One day in milliseconds, 86,400,000, with the L suffix keeping the arithmetic in long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private JsonFileStorage storage() {
        Context context = RuntimeEnvironment.getApplication();
        // Both storage and preferences use the Robolectric application, whose files start empty in
        // each test.
        return new JsonFileStorage(context, new PrefsStore(context));
    }

    @Test
    public void storedResultAndDiagnosisReadBackAndExpireAfterThreeDays() {
        JsonFileStorage storage = storage();
        ResultHistory history = new ResultHistory(storage);
        // The constructor reads from storage, and nothing has been saved yet, so there is no urine
        // result.
        assertEquals(null, history.urineResult);
        long createdAt = System.currentTimeMillis() - DAY;
        history.urineResult = new UrineResult(Arrays.asList(new PatchResult(Patch.LEU, "NEG", PatchResult.Analysis.NEGATIVE)), createdAt);
        history.diagnosis = new OrderDiagnosisResponse(OrderDiagnosisResponse.DiagnosisStatus.HAS_DIAGNOSIS,
                OrderDiagnosisResponse.UtiDiagnosis.SIMPLE_UTI, createdAt - 4 * DAY, null, null, Collections.singletonList("Nitrofurantoin"));
        history.resultsType = ResultHistory.ResultsType.RESULTS_WITH_DIAGNOSIS;
        // toJson saves the history, and the next constructor reads it back.
        history.toJson();

        ResultHistory reloaded = new ResultHistory(storage);
        assertEquals(createdAt, reloaded.urineResult.createdAt);
        assertEquals(Patch.LEU, reloaded.urineResult.patchResults.get(0).patch);
        assertEquals("NEG", reloaded.urineResult.patchResults.get(0).value);
        assertEquals(history.diagnosis, reloaded.diagnosis);
        assertEquals(ResultHistory.ResultsType.RESULTS_WITH_DIAGNOSIS, reloaded.resultsType);
        // With a diagnosis the diagnosis date counts: 5 days old, so expired and no longer available.
        assertTrue(reloaded.isExpired());
        // The LiveData's current value is read directly, with no observer attached.
        assertFalse(reloaded.observeAvailable().getValue());

        // Only the urine result counts for ONLY_RESULTS: 1 day old, still available.
        reloaded.resultsType = ResultHistory.ResultsType.ONLY_RESULTS;
        assertFalse(reloaded.isExpired());
        assertTrue(reloaded.observeAvailable().getValue());
    }

    @Test
    public void olderFileWithDiagnosisObjectIsConverted() throws Exception {
        JsonFileStorage storage = storage();
        long now = System.currentTimeMillis();
        // Hand-built JSON in the older layout, with a full pharmacy entry inside the diagnosis and
        // a withDiagnosis flag in place of a results type.
        JSONObject pharmacy = new JSONObject().put("name", "Pharmacy").put("address", "1 High St").put("city", "Town")
                .put("county", "County").put("postcode", "AB1 2CD").put("pharmacyNotice", "").put("longitude", -1.5).put("latitude", 52.25);
        JSONObject diagnosis = new JSONObject().put("status", "HAS_DIAGNOSIS").put("diagnosis", "SIMPLE_UTI_WITH_BLOOD")
                .put("diagnosisDate", now).put("pharmacy", pharmacy).put("medications", new JSONArray().put("Trimethoprim"));
        JSONObject urine = new JSONObject().put("createdAt", now).put("patchResults", new JSONArray());
        // Written straight to resultHistory.json, which the ResultHistory constructor then loads.
        storage.writeObject(new JSONObject().put("urineResult", urine).put("diagnosis", diagnosis).put("withDiagnosis", true),
                "", "resultHistory.json", true);

        ResultHistory history = new ResultHistory(storage);
        // A withDiagnosis value of true is read as RESULTS_WITH_DIAGNOSIS.
        assertEquals(ResultHistory.ResultsType.RESULTS_WITH_DIAGNOSIS, history.resultsType);
        assertEquals(OrderDiagnosisResponse.UtiDiagnosis.SIMPLE_UTI_WITH_BLOOD, history.diagnosis.getDiagnosis());
        // Coordinates are kept longitude first.
        assertEquals(Arrays.asList(-1.5, 52.25), history.diagnosis.getPharmacy().getCoords());
        assertEquals(Collections.singletonList("Trimethoprim"), history.diagnosis.getMedications());
        assertTrue(history.urineResult.patchResults.isEmpty());
        // The diagnosis and the result are both dated now, so the history is not expired.
        assertFalse(history.isExpired());
    }

    @Test
    public void expiredSimpleUtiCardIsGreyedOutWithTheExpiredSubtitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card's AppCompat views need an AppCompat theme on the context they are inflated
        // with.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ResultHistory history = new ResultHistory(storage());
        long now = System.currentTimeMillis();
        history.urineResult = new UrineResult(Arrays.asList(new PatchResult(Patch.LEU, "NEG", PatchResult.Analysis.NEGATIVE)), now);
        // A diagnosis dated five days ago makes the card expired, as in the first test.
        history.diagnosis = new OrderDiagnosisResponse(OrderDiagnosisResponse.DiagnosisStatus.HAS_DIAGNOSIS,
                OrderDiagnosisResponse.UtiDiagnosis.SIMPLE_UTI, now - 5 * DAY, null, null, Collections.singletonList("Nitrofurantoin"));
        history.resultsType = ResultHistory.ResultsType.RESULTS_WITH_DIAGNOSIS;

        // The factory is handed the history object directly, so no saved file is needed to build
        // the card.
        View card = new ResultsHistoryViewFactoryVelieve(new AppModel(AppStateReducer.reducer), new AnalyticsTracker(null), activity,
                new AppUtils(activity), new PrefsStore(activity), history).createView(activity);

        assertEquals(View.GONE, card.findViewById(R.id.results_header_title).getVisibility());
        assertEquals(activity.getString(R.string.app_resultView_expired_header_subtitle),
                ((TextView) card.findViewById(R.id.results_header_subtitle)).getText().toString());
        assertFalse(card.findViewById(R.id.results_map_button).isEnabled());
        assertFalse(card.findViewById(R.id.results_expandable_footer).isEnabled());
        // Even when expired, the map title still names the medication through the simple-UTI
        // string.
        assertEquals(activity.getString(R.string.app_resultView_simpleUti_map_title, "Nitrofurantoin"),
                ((TextView) card.findViewById(R.id.results_map_title)).getText().toString());
    }

    /** The result history lists a row for each result of the results script, the stored value marked in its colour. */
    @Test
    public void freshResultsListARowPerResultWithTheStoredValueMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ResultsHistoryAdapter adapter = new ResultsHistoryAdapter(new AppModel(AppStateReducer.reducer), new AppUtils(activity), false,
                Arrays.asList(new PatchResult(Patch.LEU, "-", PatchResult.Analysis.NEGATIVE), new PatchResult(Patch.NIT, "+", PatchResult.Analysis.POSITIVE)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring at 1080 px wide and up to 8000 px tall, then laying out, makes the
        // RecyclerView bind its rows so that getChildCount can be checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        shadowOf(Looper.getMainLooper()).idle();

        // Two patch results give three children, so the list holds one row more than the results.
        assertEquals(3, list.getChildCount());
        List<String> marked = new ArrayList<>();
        for (RangedResult row : adapter.items) {
            // Pairs each row title with the title of its selected item; LEU marked negative and
            // NIT marked positive match the two inputs.
            for (RangedResult.Item item : row.items) if (item.selected) marked.add(row.title + "=" + item.title);
        }
        assertEquals(Arrays.asList("chat_results_leu=chat_results_negative", "chat_results_nit=chat_results_positive"), marked);
    }
}
