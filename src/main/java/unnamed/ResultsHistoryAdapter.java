/*
 * Builds its row list once, in the constructor, from a JSON resource combined with the given patch
 * results. It then serves those rows to a RecyclerView, followed by a single footer row when
 * footerId is set. Result rows are filled in later by a ResultRowBinder posted to the row view,
 * while the footer is filled in directly from footerText. setResultHighlight looks rows up through
 * the RecyclerView saved in onAttachedToRecyclerView, so it only works after attachment. Any
 * failure while reading the resource gives an empty list instead of an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.healthy.core.exam.PatchResult;
import io.healthy.dip.R;
import io.healthy.shared.views.RangedResultView;
import io.healthy.urine.model.State;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists ranged results read from the chat_input_results resource, plus one footer row only while
 * footerId is non-null. Rows take the look of the result history (HISTORY_STYLE).
 */
public final class ResultsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed after construction, and empty if the resource could not be read.
     */
    public final List<RangedResult> items;
    /**
     * Stays unset until onAttachedToRecyclerView runs. Calling setResultHighlight before that
     * throws.
     */
    public RecyclerView recyclerView;
    public final ResultStyle style;
    /**
     * Only whether this is null is read here. A non-null value adds one footer row to the count.
     */
    public Long footerId = null;
    public String footerText = "";

    private static final ResultStyle HISTORY_STYLE = new ResultStyle(
            R.dimen.results_history_title_size, R.color.results_history_text, R.dimen.results_history_text_size, R.color.results_history_text,
            R.dimen.results_history_text_size, R.color.results_history_text, R.dimen.results_history_text_size, R.color.results_history_text,
            0, 0, R.dimen.results_history_margin);

    public ResultsHistoryAdapter(AppModel model, AppUtils appUtils, boolean maxHighlight, List<? extends PatchResult> resultsList)
    {
        super();
        List acc;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(appUtils, "appUtils");
        Intrinsics.checkNotNullParameter(resultsList, "results");

        String itemGroupName = "results";
        // IRRELEVANT is grey, while the other two outcomes take the positive and negative colours.
        Map map = MapsKt.mapOf(
                new Pair(PatchResult.Analysis.POSITIVE, R.color.results_history_positive),
                new Pair(PatchResult.Analysis.NEGATIVE, R.color.results_history_negative),
                new Pair(PatchResult.Analysis.IRRELEVANT, R.color.expired_grey)
        );

        try {
            // areEqual("uti", "acr") is false, so the array read is always the one named by
            // itemGroupName.
            JSONArray resultChatItemJsonArray = appUtils
                    .loadJson("chat_input_results")
                    .getJSONObject("itemGroups")
                    .getJSONArray(Intrinsics.areEqual("uti", "acr") ? ((State) model.state).resultsState.showAcrResultOnly ? "acrResultsOnly" : "allResults" : itemGroupName);
            // If the array is null this throws, and the catch below turns that into an empty list.
            Intrinsics.checkNotNullExpressionValue(
                    resultChatItemJsonArray,
                    "appUtils.jsonFromRes(\"chat_input_results\")\n            .getJSONObject(\"itemGroups\")\n            .getJSONArray(model.getResultsChatItemsGroupName())"
            );
            ArrayList arrayList = new ArrayList<>();
            acc = arrayList;
            int count = resultChatItemJsonArray.length();
            // Visits indices 0 to count-1. Only entries whose "type" is "rangedResult" become
            // rows, and other entries are skipped.
            if (count > 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    JSONObject data = resultChatItemJsonArray.getJSONObject(i);
                    if (Intrinsics.areEqual(data.getString("type"), "rangedResult")) {
                        arrayList.add(RangedResultParser.parseQuestion(data, resultsList, maxHighlight, map));
                    }
                    if (next >= count) break;
                    i = next;
                }
            }
        } catch (Exception e) {
            // Rows already collected are dropped too. For example, if the third of five entries
            // has no "type", getString throws and items ends up empty.
            acc = null;
        }
        items = acc == null ? CollectionsKt.emptyList() : acc;
        style = HISTORY_STYLE;
    }

    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public ResultViewHolder(View view)
        {
            super(view);
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view)
        {
            super(view);
        }
    }

    /**
     * Returns Unit if the row at index is currently laid out and contains the RangedResultView. It
     * returns null if findViewHolderForAdapterPosition finds no holder or the view is missing, and
     * in that case nothing changes.
     */
    public final Unit setResultHighlight(int index, boolean highlight)
    {
        RecyclerView recyclerView2 = recyclerView;
        Unit acc = null;
        RecyclerView.ViewHolder viewHolder;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            throw null;
        }
        if ((viewHolder = recyclerView2.findViewHolderForAdapterPosition(index)) != null) {
            View view = viewHolder.itemView;
            if (view != null) {
                RangedResultView resultView = (RangedResultView) view.findViewById(2131362532);
                if (resultView != null) {
                    resultView.setInfoVisible(highlight);
                    acc = Unit.INSTANCE;
                    return acc;
                }
            }
        }
        return acc;
    }

    public int getItemCount()
    {
        // With 4 items and a non-null footerId this gives 5. With a null footerId it gives 4.
        return items.size() + (footerId == null ? 0 : 1);
    }

    public int getItemViewType(int pos)
    {
        // Positions 0 to size-1 give view type 0, a result row, and every other position gives 1,
        // the footer. With 4 items, position 3 gives 0 and position 4 gives 1, matching the
        // branches in onCreateViewHolder.
        int acc = (pos >= 0 && pos <= items.size() - 1) ? 1 : 0;
        return (acc ^ 1);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding is put off with post, so the row's content appears on a later pass of the view's
        // message queue rather than during this call.
        if (holder instanceof ResultViewHolder) holder.itemView.post(new ResultRowBinder(position, holder, this));
        else if ((holder instanceof FooterViewHolder)) {
            String text = footerText;
            // A null footerText leaves the text view as it is and does not clear it.
            if (text != null) {
                ((AppCompatTextView) holder.itemView.findViewById(2131362785)).setText(text);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 0 inflates the result-row layout and type 1 the footer layout. Any other type
        // throws.
        if (viewType != 0) {
            if (viewType != 1)
            {
                throw new IllegalStateException("Unknown view type");
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558592, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n                    .inflate(R.layout.list_item_results_history_footer, parent, false)");
            viewHolder = new FooterViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558591, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n                    .inflate(R.layout.list_item_results_history, parent, false)");
            viewHolder = new ResultViewHolder(inflate);
        }
        return viewHolder;
    }
}
