package unnamed

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.healthy.dip.R

/**
 * S2: the view of a single-select question: one option of the list is chosen and the next button
 * sends it; a question with an explanation shows its label as a link that opens it.
 */
class MultiSelectView(context: Context) : BaseDialog(context, R.layout.dialog_single_select) {
    lateinit var selectAdapter: SelectableRowAdapter

    override fun showNextButton() {
        findViewById<Button>(ViewIds.nextButton).isEnabled = true
    }

    fun bind(question: SingleSelectQuestion, answer: SingleSelectOption?, onAnswer: (Answer) -> Unit, onExplanation: () -> Unit) {
        setData(question)
        val nextButton = findViewById<Button>(ViewIds.nextButton)
        selectAdapter = SelectableRowAdapter(true, 1, 1, question.style) {
            nextButton.setButtonSelected(selectAdapter.isSelectionValid)
            Unit
        }
        val initial = answer?.let { MultiSelectAnswer(mapOf(it.optionKey to MultiSelectAnswer.Selection(it.optionKey, null))) }
        selectAdapter.submitList(SelectableItem.from(question.options, initial))
        findViewById<RecyclerView>(ViewIds.recyclerSelectables).adapter = selectAdapter
        findViewById<TextView>(R.id.explanationLink).apply {
            visibility = if (question.explanation != null) View.VISIBLE else View.GONE
            text = question.explanation?.label
            setOnClickListener { onExplanation() }
        }
        question.nextButton?.let {
            nextButton.visibility = if (it.show) View.VISIBLE else View.GONE
            nextButton.text = it.label
        }
        nextButton.setButtonSelected(selectAdapter.isSelectionValid)
        nextButton.setDebouncedClickListener(0L) {
            // The option keeps the elaboration that an earlier answer gave it.
            val key = selectAdapter.selectedItems.firstOrNull()
            if (key == null) nextButton.playEntryAnimation()
            else onAnswer(SingleSelectOption(key, answer?.takeIf { it.optionKey == key }?.parent))
        }
    }
}
