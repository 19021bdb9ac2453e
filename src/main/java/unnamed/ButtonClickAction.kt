package unnamed

/** The answer button at index was pressed: the chat takes that option (run once the list has settled). */
class ButtonClickAction(private val fragment: ChatFragment, private val index: Int) : () -> Unit {
    fun perform() {
        fragment.chat.selectOption(index)
    }

    override fun invoke() = perform()
}
