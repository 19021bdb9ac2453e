package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.healthy.core.exam.PatchResult;
import io.healthy.shared.views.RangedResultView;
import io.healthy.urine.model.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists ranged results read from the chat_input_results resource, plus one footer row only while
 * footerId is non-null.
 */
public final class ResultsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);

    public final List<RangedResultItem> items;
    public RecyclerView recyclerView;
    public final RangedResultColors colors;
    public Long footerId = null;
    public String footerText = "";

    public static final class Companion{
        public Companion(DefaultConstructorMarker defaultConstructorMarker)
        {
        }
    }

    public ResultsHistoryAdapter(AppModel model, AppUtils appUtils, boolean maxHighlight, List<? extends PatchResult> resultsList)
    {
        super();
        List acc;
        Intrinsics.h(model, "model");
        Intrinsics.h(appUtils, "appUtils");
        Intrinsics.h(resultsList, "results");

        String itemGroupName = "results";
        ChatItemState.ChatItemStyle chatItemStyle;
        ChatItemState chatItemStyle2 = Screens.chatItemState;
        // IRRELEVANT gets a fixed id, while the other two outcomes take their colors from the
        // current chat item style.
        Map map = MapUtils.mapOf(
                new ParsedChatItems(PatchResult.Analysis.POSITIVE, chatItemStyle2.style.positiveColor),
                new ParsedChatItems(PatchResult.Analysis.NEGATIVE, chatItemStyle2.style.negativeColor),
                new ParsedChatItems(PatchResult.Analysis.IRRELEVANT, 2131100027)
        );

        Intrinsics.h(resultsList, "<this>");
        Intrinsics.h(model, "model");
        Intrinsics.h(appUtils, "appUtils");
        Intrinsics.h(map, "colorMap");
        try {
            // areEqual("uti", "acr") compares two constants and is always false, so the group read
            // is always "results".
            JSONArray resultChatItemJsonArray = appUtils
                    .jsonFromRes("chat_input_results")
                    .getJSONObject("itemGroups")
                    .getJSONArray(Intrinsics.areEqual("uti", "acr") ? ((State) model.state).options.acrResultsOnly ? "acrResultsOnly" : "allResults" : itemGroupName);
            Intrinsics.g(
                    resultChatItemJsonArray,
                    "appUtils.jsonFromRes(\"chat_input_results\")\n            .getJSONObject(\"itemGroups\")\n            .getJSONArray(model.getResultsChatItemsGroupName())"
            );
            ArrayList arrayList = new ArrayList<>();
            acc = arrayList;
            int option = resultChatItemJsonArray.length();
            // Walks indexes 0 to length-1 and keeps only entries whose type is rangedResult. An
            // empty array leaves the list empty.
            if (option > 0) {
                int i = 0;
                while (true) {
                    int index = i + 1;
                    int n2 = i;
                    JSONObject data = resultChatItemJsonArray.getJSONObject(n2);
                    if (Intrinsics.areEqual(data.getString("type"), "rangedResult")) {
                        arrayList.add(ViewExtensions.parseQuestion(data, resultsList, maxHighlight, map));
                    }
                    if (index >= option) break;
                    i = index;
                }
            }
        } catch (Exception e) {
            // Any failure in reading or parsing the JSON gives an empty result list, and the
            // constructor does not throw.
            acc = null;
        }
        items = acc == null ? EmptyCollections.INSTANCE : acc;
        chatItemStyle = Screens.chatItemState.style;

        colors = new RangedResultColors(chatItemStyle.titleColor, chatItemStyle.textColor, chatItemStyle.lowColor, chatItemStyle.normalColor, chatItemStyle.highColor, chatItemStyle.trackColor, chatItemStyle.markerColor, chatItemStyle.markerStrokeColor, chatItemStyle.labelColor, chatItemStyle.valueColor, chatItemStyle.unitColor, chatItemStyle.dividerColor);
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
     * Toggles the info area of the row at index. Returns null when that row's holder or its result
     * view cannot be found.
     */
    public final Unit setResultHighlight(int index, boolean highlight)
    {
        RecyclerView recyclerView2 = recyclerView;
        Unit acc = null;
        RecyclerView.ViewHolder viewHolder;
        // Before onAttachedToRecyclerView has run, this path always ends in an exception.
        if (recyclerView2 == null) {
            Intrinsics.s("recycler");
            throw null;
        }
        if ((viewHolder = recyclerView2.G(index)) != null) {
            View view = viewHolder.itemView;
            if (view != null) {
                RangedResultView resultView2 = (RangedResultView) view.findViewById(2131362532);
                if (resultView2 != null) {
                    resultView2.setInfoVisible(highlight);
                    acc = Unit.INSTANCE;
                    return acc;
                }
            }
        }
        return acc;
    }

    public int getItemCount()
    {
        // Only footerId decides whether the footer row exists; setting footerText alone shows
        // nothing.
        return items.size() + (footerId == null ? 0 : 1);
    }

    public int getItemViewType(int pos)
    {
        // Positions inside items give 0 (result row), and every other position gives 1 (footer).
        // For example, with 3 items, position 3 gives 1.
        int acc = (pos >= 0 && pos <= items.size() - 1) ? 1 : 0;
        return (acc ^ 1);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        Intrinsics.h(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for setResultHighlight, which throws until this has been set.
        this.recyclerView = recyclerView;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.h(holder, "holder");
        // Result rows are filled by a runnable posted to the item view, so binding runs later on
        // the UI thread with the position captured now.
        if (holder instanceof ResultViewHolder) holder.itemView.post(new DispatchRunnable3(position, holder, this));
        else if ((holder instanceof FooterViewHolder)) {
            String text = footerText;
            // A null footerText leaves the footer's text view unchanged.
            if (text != null) {
                ((AppCompatTextView) holder.itemView.findViewById(2131362785)).setText(text);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.h(parent, "parent");
        // Must agree with getItemViewType: 0 is a result row, 1 is the footer, and any other type
        // throws.
        if (viewType != 0) {
            if (viewType != 1)
            {
                throw new IllegalStateException("Unknown view type");
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558592, parent, false);
            Intrinsics.g(inflate, "from(parent.context)\n                    .inflate(R.layout.list_item_results_history_footer, parent, false)");
            viewHolder = new FooterViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558591, parent, false);
            Intrinsics.g(inflate, "from(parent.context)\n                    .inflate(R.layout.list_item_results_history, parent, false)");
            viewHolder = new ResultViewHolder(inflate);
        }
        return viewHolder;
    }
}
