/*
 * Binds a multi-select question to a list of selectable rows and a next button. bindData builds a
 * SelectableRowAdapter limited by the question's minimum and maximum selection counts and stores
 * it in selectAdapter. It also wires two local callbacks that read that field. One callback
 * refreshes the next button's selected state after the selection changes. The other runs when the
 * next button is clicked: it either reports a MultiSelectAnswer through onComplete or, when the
 * selection is not valid, animates the button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog for multi-select questions.
 */
public final class SelectablesDialog extends BaseDialog {
    public SelectableRowAdapter selectAdapter;

    public SelectablesDialog(Context context) {
        super(context, 2131558707);
    }

    @Override
    public void showNextButton() {
        // This only enables the button; its visibility and label are set in bindData.
        Button btn = (Button) findViewById(ViewIds.nextButton);
        btn.setEnabled(true);
    }

    public final void bindData(MultiSelectQuestion multisel, MultiSelectAnswer initial,
                  Function1<? super Answer, Unit> onComplete) {

        super.setData(multisel);

        final class NextButtonUpdater extends Lambda implements Function0 {
            NextButtonUpdater() {
                super(0);
            }

            @Override
            public Object invoke() {
                Button nextButton;
                nextButton = (Button) findViewById(ViewIds.nextButton);
                Intrinsics.checkNotNullExpressionValue(nextButton, "nextButton");
                // The field is read at call time, so this callback throws if it runs before
                // selectAdapter is assigned later in bindData.
                SelectableRowAdapter rowAdapter = SelectablesDialog.this.selectAdapter;

                if (rowAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAdapter");
                    throw null;
                } else {
                    ViewUtilsKt.setButtonSelected(nextButton, rowAdapter.isSelectionValid());
                    return Unit.INSTANCE;
                }
            }
        }

        NextButtonUpdater onSelectionChanged = new NextButtonUpdater();
        RecyclerView recycler = (RecyclerView) findViewById(ViewIds.recyclerSelectables);
        SelectionStyle style = multisel.style;
        int minSelection = multisel.minSelection;
        int maxSelection = multisel.maxSelection;
        SelectableRowAdapter selectAdapter = new SelectableRowAdapter(false, minSelection, maxSelection, style, onSelectionChanged);
        selectAdapter.submitList(SelectableItem.Companion.from(multisel.options, initial));
        recycler.setAdapter(selectAdapter);

        // Both callbacks rely on this assignment, and they fail with an uninitialized-property
        // exception if they are called before it runs.
        this.selectAdapter = selectAdapter;

        Button nextButtonView;
        nextButtonView = (Button) findViewById(ViewIds.nextButton);
        NextButton nextButton = multisel.nextButton;

        // Without a nextButton config, the button keeps the visibility and text it has in the
        // layout.
        if (nextButton != null) {
            Intrinsics.checkNotNullExpressionValue(nextButtonView, "");
            nextButtonView.setVisibility(nextButton.getShow() ? View.VISIBLE : View.GONE);
            nextButtonView.setText(nextButton.getLabel());
        }

        Intrinsics.checkNotNullExpressionValue(nextButtonView, "");

        SelectableRowAdapter adapter = this.selectAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectAdapter");
            throw null;
        }
        // Sets the button's initial selected state from the starting selection instead of waiting
        // for a change callback.
        ViewUtilsKt.setButtonSelected(nextButtonView, adapter.isSelectionValid());

        final class SelectionSubmitter extends Lambda implements Function0 {
            SelectionSubmitter() {
                super(0);
            }

            @Override
            public Object invoke() {
                SelectableRowAdapter rowAdapter = SelectablesDialog.this.selectAdapter;

                if (rowAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAdapter");
                    throw null;
                } else {
                    Button nextButton;
                    // Validity is checked again at click time instead of being taken from the
                    // button's current state.
                    if (rowAdapter.isSelectionValid()) {
                        rowAdapter = SelectablesDialog.this.selectAdapter;

                        if (rowAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectAdapter");
                            throw null;
                        } else {
                            List<String> selectedItems = rowAdapter.getSelectedItems();
                            // Sizes the map for the selection count with a floor of 16, so three
                            // selections, for example, still get a capacity of 16.
                            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                            capacity = capacity < 16 ? 16 : capacity;
                            // A LinkedHashMap keeps the selections in the adapter's order, and a
                            // repeated item string collapses into a single entry.
                            Map<String, MultiSelectAnswer.Selection> selections = new LinkedHashMap<>(capacity);
                            for (String item : selectedItems) {
                                // Each selection carries only its item string; the second
                                // Selection argument is left null.
                                selections.put(item, new MultiSelectAnswer.Selection(item, null));
                            }
                            onComplete.invoke(new MultiSelectAnswer(selections));
                        }
                    } else {
                        nextButton = nextButtonView;
                        Intrinsics.checkNotNullExpressionValue(nextButton, "");
                        // An invalid selection does not call onComplete; the button plays its
                        // entry animation instead.
                        ViewAnimationsKt.playEntryAnimation(nextButton);
                    }

                    return Unit.INSTANCE;
                }
            }
        }

        SelectionSubmitter onSubmit = new SelectionSubmitter();
        ViewStylingKt.setDebouncedClickListener(nextButtonView, 0L, onSubmit);
    }
}
