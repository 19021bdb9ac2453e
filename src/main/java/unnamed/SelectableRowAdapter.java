/*
 * Shows SelectableRow items in a RecyclerView and reports which rows are selected and whether the
 * selection meets the configured limits. Selection state lives in each row's mutable selected
 * field, so clearSelection and the click listeners built in bind receive the same row objects held
 * by the current list. onCreateViewHolder picks one of four holder types from singleSelect and the
 * ordinal of style, and onBindViewHolder relies on every one of them extending RowViewHolder.
 * minSelected and maxSelected apply only in multi-select mode.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.healthy.dip.widgets.CustomFontsTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableRowAdapter extends ListAdapter<SelectableRow, RecyclerView.ViewHolder> {
    public final boolean singleSelect;
    public final SelectionStyle style;
    /**
     * Not final, so a change made after construction takes effect on the next isSelectionValid
     * call.
     */
    public int minSelected;
    public int maxSelected;
    public final Function0<Unit> onSelectionChanged;

    public SelectableRowAdapter(boolean singleSelect, int minSelected, int maxSelected, SelectionStyle selectStyle, Function0<Unit> onSelectionChanged) {
        // ItemDiffCallback is used only when a new list is submitted. Changing row fields in place
        // is not diffed, so clearSelection has to notify each position itself for views to
        // refresh.
        super(new ItemDiffCallback());
        this.singleSelect = singleSelect;
        this.minSelected = minSelected;
        this.maxSelected = maxSelected;
        this.style = selectStyle;
        this.onSelectionChanged = onSelectionChanged;
    }

    /**
     * Returns the ids of selected rows in list order, as a new list; the list is empty when
     * nothing is selected.
     */
    public final List<String> getSelectedItems() {
        List selected = new ArrayList();
        Iterable items = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(items, "currentList");

        for (Object element : items) {
            if (((SelectableRow)element).selected) {
                selected.add(((SelectableRow)element).id);
            }
        }

        return selected;
    }

    public final boolean isSelectionValid() {
        // In single-select mode any one selected row is enough; an empty list or no selection
        // gives false.
        if (this.singleSelect) {
            Iterable items = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(items, "currentList");
            for (Object item : items) {
                if (((SelectableRow) item).selected) {
                    return true;
                }
            }
        } else {
            int min = this.minSelected;
            int max = this.maxSelected;
            List<SelectableRow> rows = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(rows, "currentList");
            int count = 0;
            for (SelectableRow row : rows) {
                // The counter only goes negative after wrapping past Integer.MAX_VALUE, and that
                // case is turned into an ArithmeticException.
                if (row.selected && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }

            // Both bounds are inclusive; e.g. min 1 and max 3 accept 1, 2 or 3 selected rows. With
            // zero rows, the result depends only on min being at most 0.
            if (min <= count && count <= max) {
                return true;
            }

            // A selected standalone row makes the selection valid regardless of the count
            List<SelectableRow> current = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(current, "currentList");
            for (SelectableRow row : current) {
                if (row.selected && row.standalone) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unselects every row in place and notifies each index, including rows that were already
     * unselected, so every row is rebound.
     */
    public final void clearSelection() {
        int nextIndex;
        Iterable items = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(items, "currentList");
        nextIndex = 0;
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int index = nextIndex++;
            // The index only goes negative after int overflow, in which case throwIndexOverflow
            // throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            SelectableRow row = (SelectableRow)item;
            row.selected = false;
            this.notifyItemChanged(index);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        SelectableRow row = (SelectableRow)item;
        ((SelectableRowAdapter.RowViewHolder) holder).bind(row,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not consulted; the holder depends only on singleSelect and style.ordinal(),
        // so reordering the SelectionStyle constants changes which holder each style gets. In
        // single-select mode, ordinal 0 gives SingleButtonViewHolder, 1 gives RadioViewHolder, and
        // 2 throws.
        if (this.singleSelect) {
            switch(this.style.ordinal()) {
                case 0:
                    View buttonView = LayoutInflater.from(parent.getContext()).inflate(2131558675, parent, false);
                    return new SingleButtonViewHolder(buttonView);
                case 1:
                    View radioView = LayoutInflater.from(parent.getContext()).inflate(2131558676, parent, false);
                    ((AppCompatImageButton)radioView.findViewById(ViewIds.selectableRowBullet)).setBackgroundResource(2131231190);
                    return new RadioViewHolder(radioView);
                case 2:
                    String errorMsg = "SingleSelect should only use Radio/Buttons style".toString();
                    throw new IllegalStateException(errorMsg);
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // vtype starts at 1, so ordinal 2 leads to the checkmark branch; ordinal 0 clears it
            // for the button branch, and ordinal 1 throws.
            byte vtype = 1;
            switch(this.style.ordinal()) {
                case 0:
                    vtype = 0;
                    break;
                case 1:
                    String errorMsg = "MultiSelect should only use Checkmark/Buttons style".toString();
                    throw new IllegalStateException(errorMsg);
                case 2:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            if (vtype != 0) {
                // Inflates the same layout as the radio holder, while MultiButtonViewHolder shares
                // the single-select button layout.
                View checkmarkView = LayoutInflater.from(parent.getContext()).inflate(2131558676, parent, false);
                Intrinsics.checkNotNullExpressionValue(checkmarkView, "from(parent.context)\n                    .inflate(R.layout.selectable_row_layout, parent, false)");
                return new CheckmarkViewHolder(checkmarkView);
            } else {
                View buttonView = LayoutInflater.from(parent.getContext()).inflate(2131558675, parent, false);
                Intrinsics.checkNotNullExpressionValue(buttonView, "from(parent.context)\n                        .inflate(R.layout.selectable_button_row_layout, parent, false)");
                return new MultiButtonViewHolder(buttonView);
            }
        }
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter, which bind passes to the click
     * listeners.
     */
    public abstract class RowViewHolder extends RecyclerView.ViewHolder {
        public final int unselectedBackground;
        public final int unselectedTextColor;

        public RowViewHolder(View view) {
            super(view);
            Context context = view.getContext();
            // Both colors are resolved once, when the holder is created, and reused for every row
            // later bound to it.
            this.unselectedBackground = ContextCompat.getColor(context, android.R.color.white);
            this.unselectedTextColor = ContextCompat.getColor(view.getContext(), 2131100015);
        }

        public abstract void bind(SelectableRow row, int position);
    }

    public final class RadioViewHolder extends RowViewHolder {

        public static final int viewType = 0;

        public RadioViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SelectableRow row, int position) {
            View itemView = this.itemView;
            SelectableRowAdapter adapter = SelectableRowAdapter.this;

            CustomFontsTextView rowText = itemView.findViewById(ViewIds.selectableRowText);
            rowText.setText(row.label);
            // The text color is always the unselected one here; only the bullet's selected state
            // follows the row.
            rowText.setTextColor(this.unselectedTextColor);

            AppCompatImageButton rowBullet = itemView.findViewById(ViewIds.selectableRowBullet);
            rowBullet.setSelected(row.selected);

            // Replaced on each bind, so the listener always captures the row and position
            // currently bound to this view.
            this.itemView.setOnClickListener(new RowClickListener(row, adapter, position));
        }
    }


    public final class MultiButtonViewHolder extends RowViewHolder {

        public MultiButtonViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SelectableRow row, int position) {
            View itemView = this.itemView;
            SelectableRowAdapter adapter = SelectableRowAdapter.this;
            ((Button) itemView.findViewById(ViewIds.selectableButtonRow)).setText(row.label);
            // Selected buttons get white text; other buttons get the alternate color resource.
            int colorId = row.selected ? android.R.color.white : 2131099673;
            ((Button)itemView.findViewById(ViewIds.selectableButtonRow)).setTextColor(ContextCompat.getColor(this.itemView.getContext(), colorId));
            ((Button)itemView.findViewById(ViewIds.selectableButtonRow)).setSelected(row.selected);

            View buttonView = (Button)itemView.findViewById(ViewIds.selectableButtonRow);
            Intrinsics.checkNotNullExpressionValue(buttonView, "selectableButtonRow");
            RowClickListener listener = new RowClickListener(row, adapter, position);
            // Here the click listener sits on the button itself rather than on the row view,
            // unlike the radio and checkmark holders.
            buttonView.setOnClickListener(listener);
        }
    }

    public final class CheckmarkViewHolder extends RowViewHolder {

        public CheckmarkViewHolder(View view) {
          super(view);
        }

        @Override
        public void bind(SelectableRow row, int position) {
            View itemView = this.itemView;
            SelectableRowAdapter  adapter = SelectableRowAdapter.this;


            CustomFontsTextView rowText = itemView.findViewById(ViewIds.selectableRowText);
            rowText.setText(row.label);

            if (row.selected) {
                int colorId;
                // Custom colors are applied only when the row supplies them; a null value leaves
                // the view's current background or text color unchanged.
                if (row.selectedBackgroundColor != null) {
                    Number backgroundColor = row.selectedBackgroundColor;
                    colorId = backgroundColor.intValue();
                    ConstraintLayout selectableRowLayout = (ConstraintLayout)itemView.findViewById(ViewIds.selectableRowLayout);
                    selectableRowLayout.setBackgroundColor(colorId);
                }

                if (row.selectedTextColor != null) {
                    Number textColor = row.selectedTextColor;
                    colorId = textColor.intValue();
                    CustomFontsTextView selectableRowText = (CustomFontsTextView)itemView.findViewById(ViewIds.selectableRowText);
                    selectableRowText.setTextColor(colorId);
                }

                AppCompatImageButton selectableRowBullet = (AppCompatImageButton)itemView.findViewById(ViewIds.selectableRowBullet);
                selectableRowBullet.setBackgroundResource(2131231043);
                // INVISIBLE hides the divider but keeps its space, so selecting a row does not
                // shift the layout.
                itemView.findViewById(ViewIds.selectableRowDivider).setVisibility(View.INVISIBLE);
            } else {
                // Unselected rows always reset background and text to the holder's cached colors,
                // replacing any custom colors from an earlier selected bind.
                ConstraintLayout selectableRowLayout = (ConstraintLayout) itemView.findViewById(ViewIds.selectableRowLayout);
                 selectableRowLayout.setBackgroundColor(this.unselectedBackground);

                CustomFontsTextView selectableRowText = (CustomFontsTextView)itemView.findViewById(ViewIds.selectableRowText);
                selectableRowText.setTextColor(this.unselectedTextColor);

                AppCompatImageButton  selectableRowBullet = (AppCompatImageButton)itemView.findViewById(ViewIds.selectableRowBullet);
                selectableRowBullet.setBackgroundResource(2131231181);
                itemView.findViewById(ViewIds.selectableRowDivider).setVisibility(View.VISIBLE);
            }

            this.itemView.setOnClickListener(new RowClickListener(row, adapter, position));
        }
    }

    public final class SingleButtonViewHolder extends RowViewHolder {
        public static final int viewType = 0;

        public SingleButtonViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SelectableRow r, int position) {
            View itemView = this.itemView;
            SelectableRowAdapter adapter = SelectableRowAdapter.this;

            Button button = (Button)itemView.findViewById(ViewIds.selectableButtonRow);
            button.setText(r.label);
            boolean selected = r.selected;
            // setButtonSelected is called only for selected rows, while setSelected below runs in
            // both cases.
            if (selected) {
                ViewUtilsKt.setButtonSelected(button, selected);
            }
            button.setSelected(r.selected);

            View selectableButtonRow = (Button)itemView.findViewById(ViewIds.selectableButtonRow);
            // This listener takes the adapter and the row but no position, unlike
            // RowClickListener.
            ButtonRowClickListener clickListener = new ButtonRowClickListener(adapter, r);
            selectableButtonRow.setOnClickListener(clickListener);
        }
    }

}
