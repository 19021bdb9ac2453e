/*
 * Turns one "rangedResult" JSON object into a RangedResult. Each entry of its "range" array
 * becomes a row, coloured and marked by comparing it with the patch result whose display name
 * equals the object's "id". Title and optional subtitle come from the object; info is null and
 * visible starts false.
 */
package unnamed;

import io.healthy.core.exam.PatchResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One "rangedResult" entry of the results chat JSON as a RangedResult for the result history list. */
public final class RangedResultParser {

    /**
     * Throws JSONException when "id", "range" or "title" is missing, or, once a result matches,
     * when an entry lacks "value" or "displayValue". An empty range yields no rows.
     */
    public static final RangedResult parseQuestion(JSONObject object, List<? extends PatchResult> list, boolean irrelevant, Map<PatchResult.Analysis, Integer> analysisTypeColorMap) throws JSONException {
        String string = object.getString("id");
        ArrayList arrayList = new ArrayList();
        JSONArray jsonArray = object.getJSONArray("range");
        int length = jsonArray.length();

        if (length > 0) {
            int i = 0;
            while (true) {
                int nextIndex = i + 1;
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The search does not depend on the entry, so every entry finds the same first
                // match; with no match the list gets no rows.
                Iterator<? extends PatchResult> iterator = list.iterator();
                PatchResult result = null;
                while (true) {
                    if (iterator.hasNext()) {
                        PatchResult next = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(string, PatchResultNames.getDisplayName(next))) {
                            result = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (result != null) {
                    // An entry is selected when its "value" equals the result's value: for a range
                    // of "neg", "trace", "pos" and a result value of "trace", only the second row
                    // is selected.
                    boolean matches = kotlin.jvm.internal.Intrinsics.areEqual(jsonObject.getString("value"), result.value);
                    Integer colorRes = null;
                    // An irrelevant result gives every row the IRRELEVANT colour; otherwise a
                    // selected row takes its analysis's colour and the rest one fixed value. A
                    // colour missing from the map becomes 0.
                    if (irrelevant) {
                        Map<PatchResult.Analysis, Integer> analysisTypeColorMap1 = analysisTypeColorMap;
                        PatchResult.Analysis analysisType = PatchResult.Analysis.IRRELEVANT;
                        colorRes = analysisTypeColorMap1.get(analysisType);
                    } else if (matches) {
                        Map<PatchResult.Analysis, Integer> analysisTypeColorMap2 = analysisTypeColorMap;
                        PatchResult checkPointResult = result;
                        colorRes = analysisTypeColorMap2.get(checkPointResult.analysis);
                    } else {
                        colorRes = 2131100027;
                    }
                    String displayValue = jsonObject.getString("displayValue");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(displayValue, "item.getString(\"displayValue\")");
                    RangedResult.Item option = new RangedResult.Item(displayValue, JsonStrings.optStringOrNull(jsonObject, "displaySubtitle"), colorRes == null ? 0 : colorRes.intValue(), matches);
                    arrayList.add(option);
                }
                if (nextIndex >= length) {
                    break;
                }
                i = nextIndex;
            }
        }
        String title = object.getString("title");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(\"title\")");
        RangedResult externalStyleQuestion = new RangedResult(title, JsonStrings.optStringOrNull(object, "subtitle"), arrayList, null, false);
        return externalStyleQuestion;
    }
}
