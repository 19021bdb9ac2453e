package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** S3: one row of a selectable list; a standalone (exclusive) row is a valid answer on its own. */
data class SelectableRow(
    @JvmField val id: String, @JvmField val label: String, @JvmField var selected: Boolean,
    @JvmField val standalone: Boolean, @JvmField val selectedBackgroundColor: Int?, @JvmField val selectedTextColor: Int?,
)

/** S3: builds the rows from a question's options, selecting those the earlier answer holds. */
object SelectableItem {
    @JvmField val Companion = this

    fun from(options: Map<String, OptionItem>, initial: MultiSelectAnswer?): List<SelectableRow> = options.map { (key, o) ->
        SelectableRow(key, o.label, initial?.selections?.containsKey(key) == true, o.exclusive, o.terminatingBackgroundColor, o.terminatingTextColor)
    }
}

/** S3: rows are the same item when their ids match. */
class ItemDiffCallback : DiffUtil.ItemCallback<SelectableRow>() {
    override fun areItemsTheSame(oldItem: SelectableRow, newItem: SelectableRow) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SelectableRow, newItem: SelectableRow) = oldItem == newItem
}

/**
 * S3: a tap on a row. Single select keeps only this row; multi select toggles it, and a standalone
 * row, once chosen, stands alone (choosing it clears the others, choosing another clears it).
 */
class RowClickListener(private val row: SelectableRow, private val adapter: SelectableRowAdapter, private val position: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (adapter.singleSelect || (!row.selected && row.standalone)) adapter.clearSelection()
        else if (!row.selected) adapter.currentList.forEachIndexed { i, r -> if (r.selected && r.standalone) { r.selected = false; adapter.notifyItemChanged(i) } }
        row.selected = adapter.singleSelect || !row.selected
        adapter.notifyItemChanged(position)
        adapter.onSelectionChanged.invoke()
    }
}

/** S3: a tap on a single-select button row: only this row stays selected. */
class ButtonRowClickListener(private val adapter: SelectableRowAdapter, private val row: SelectableRow) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        adapter.clearSelection()
        row.selected = true
        adapter.notifyDataSetChanged()
        adapter.onSelectionChanged.invoke()
    }
}
