/*
 * Binds the row at a fixed index from the adapter's items. The first row gets its own background,
 * and the last row's divider turns transparent. The row's RangedResultView receives the item, the
 * adapter's style and a listener that toggles that item's information.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.healthy.dip.R;
import io.healthy.shared.views.RangedResultView;

import kotlin.jvm.internal.Intrinsics;

/** Fills one result row of ResultsHistoryAdapter, posted to the row's view. */
public final class ResultRowBinder implements Runnable {

    @Override
    public final void run() {
                int i = index;
                RecyclerView.ViewHolder holder = this.holder;
                ResultsHistoryAdapter adapter = this.adapter;
                // A null holder or adapter throws NullPointerException here, before any view is
                // touched.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "");

                if (i == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.results_history_first_item_bg);
                }

                // With a single item, index 0 is both first and last, so that row gets the
                // first-row background and no divider.
                if (i == adapter.items.size() - 1) {
                    View findViewById = holder.itemView.findViewById(R.id.view_divider);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "holder.itemView.findViewById<View>(R.id.view_divider)");
                    ViewStylingKt.setBackgroundColorRes(findViewById, android.R.color.transparent);
                }

                // A row without a RangedResultView keeps only the background and divider changes.
                RangedResultView rangedResultView = (RangedResultView) holder.itemView.findViewById(R.id.rangedResultView);

                if (rangedResultView != null) {
                    rangedResultView.bindData(adapter.items.get(i), adapter.style);
                    // The listener keeps this index, e.g. row 2 always toggles items[2].
                    rangedResultView.setInfoClickListener(new ResultInfoClickListener(adapter, i));
                }
    }

    public ResultRowBinder(int n, RecyclerView.ViewHolder holder, ResultsHistoryAdapter adapter) {
        index = n;
        this.holder = holder;
        this.adapter = adapter;
    }

    public final int index;
    public final RecyclerView.ViewHolder holder;
    public final ResultsHistoryAdapter adapter;
}
