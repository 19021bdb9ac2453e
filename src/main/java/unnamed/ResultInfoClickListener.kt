package unnamed

/** The information button of a result history row: shows or hides that row's information. */
class ResultInfoClickListener(private val adapter: ResultsHistoryAdapter, private val index: Int) : () -> Unit {
    override fun invoke() {
        adapter.setResultHighlight(index, !adapter.items[index].visible)
    }
}
