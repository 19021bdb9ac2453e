/*
 * Drives a scripted chat: items from itemSource are merged into one sorted list and shown one at a
 * time as currentIndex advances, and publishState exposes only the items before that index. Three
 * things move the chat forward: timed callbacks from scheduler, incoming events that match an
 * item's pendingEvent, and user input through buttons, free text or the timer button. applyCommand
 * can add item groups and move the index. The threshold countdown runs for grouped items, and
 * onPause/onResume and saveState/restoreState carry its remaining time and the counters across
 * interruptions.
 */
package unnamed

import java.io.Serializable
import kotlin.math.min
import org.json.JSONObject

class FlowController(
    private val itemSource: ItemSource,
    private val resolver: ChatHistory,
    private var analytics: UserSession? = null,
    private val scheduler: DelayScheduler = DelayScheduler(),
    private val threshold: CountdownTimer = CountdownTimer.CountdownTimerImpl(),
    private var isSoundOn: Boolean,
) : ChatSession {
    /**
     * Starts with the initial items, sorted; addItemGroups later appends groups and re-sorts the
     * whole list, so an item's index is not fixed.
     */
    private val items = mutableListOf<ChatItem>().apply {
        addAll(itemSource.getInitialItems())
        ChatItemUtils.sort(this)
    }
    private var view: ChatSession.View? = null
    var listener: ChatSession.EventListener? = null
    private var state: ChatSession.ChatState = ChatSession.ChatState()

    /**
     * Names of groups spliced in so far; saved and replayed on restore so the same items exist
     * again.
     */
    private val addedItemGroups = mutableSetOf<String>()
    /**
     * Events wait here until an item consumes them; a matched event is removed, and an unmatched
     * one stays.
     */
    private val events = mutableListOf<ChatSession.EventMessage>()

    // Pointers
    private var currentIndex = 0
    /**
     * True only during the publishState call inside applyCommand when the command has scrollTo.
     */
    private var isJumping = false
    private var isTransitioning = false

    // Time variables
    private var timerStartedAt = 0L
    /**
     * Time of the last activation; 0 means nothing has been activated yet, and advanceTimer counts
     * catch-up delays from it.
     */
    private var lastItemAddedAt = 0L
    private var thresholdSecondsLeft = 0

    // Handles
    private var activeItem: ChatItem? = null
    /**
     * Empty means no countdown to restore; set by onPause and cleared by onResume.
     */
    private var thresholdItemId: String = ""

    /**
     * Requires the threshold timer to be CountdownTimer.CountdownTimerImpl; any other implementation fails this
     * cast at construction.
     */
    init {
        (threshold as CountdownTimer.CountdownTimerImpl).onError = ThresholdHandler(this)
    }

    override fun setView(view: ChatSession.View?) {
        this.view = view
    }

    override fun getState(): ChatSession.ChatState = state

    /**
     * Keys and types must match saveState exactly, or the unchecked casts throw; "bounds" holds
     * currentIndex. Events come back from name/value pairs.
     */
    override fun restoreState(state: Serializable) {
        state as HashMap<String, Any>
        currentIndex = state["bounds"] as Int
        isSoundOn = state["isSoundOn"] as Boolean
        addedItemGroups.addAll(state["addedItemGroups"] as Set<String>)
        timerStartedAt = state["timerStartedAt"] as Long
        lastItemAddedAt = state["lastItemAddedAt"] as Long
        thresholdSecondsLeft = state["thresholdSecondsLeft"] as Int
        thresholdItemId = state["thresholdItemId"] as String
        events.addAll(state["events"].let {
            it as List<Pair<String, Any?>>
        }.map { ChatSession.EventMessage(it.first, it.second) })
        // Re-adds saved groups so items spliced in before the save exist again before the state is
        // published.
        if (addedItemGroups.isNotEmpty()) {
            addItemGroups(addedItemGroups.toList())
        }
        publishState()
    }

    override fun saveState(): Serializable {
        return hashMapOf<String, Any?>(
            "bounds" to currentIndex,
            "isSoundOn" to isSoundOn,
            "addedItemGroups" to addedItemGroups,
            "timerStartedAt" to timerStartedAt,
            "lastItemAddedAt" to lastItemAddedAt,
            "thresholdSecondsLeft" to thresholdSecondsLeft,
            "thresholdItemId" to thresholdItemId,
            "events" to events.map { Pair(it.name, it.value) },
        )
    }

    override fun onResume() {
        // Restarts the countdown saved by onPause, with the remaining seconds when positive and a
        // null duration otherwise; item is null if no item has that id.
        if (thresholdItemId.isNotEmpty()) {
            val item = items.find { it.id == thresholdItemId }
            if (thresholdSecondsLeft > 0) {
                threshold.schedule(item, thresholdSecondsLeft)
            } else {
                threshold.schedule(item, null)
            }
            thresholdSecondsLeft = 0
            thresholdItemId = ""
        }
        // A HeadlessButton whose option name already arrived as an event is resolved first.
        // Otherwise a real-time item catches up on elapsed time, and everything else is
        // rescheduled with zero delay.
        val item = previousItem()
        if (item is HeadlessButton && item.options.keys.any { key ->
            events.any { it.name == key }
        }) {
            selectMatchingGroup(item)
        } else {
            if (lastItemAddedAt > 0) {
                if (currentItem()?.isRealTime == true) {
                    advanceTimer()
                } else {
                    scheduleTimer(0L)
                }
            } else {
                scheduleTimer(0L)
            }
        }
        publishState()
    }

    override fun onPause() {
        scheduler.cancel()
        // Reads the remaining seconds and request before cancel() so onResume can recreate the
        // countdown.
        thresholdSecondsLeft = threshold.getRemainingSeconds()
        thresholdItemId = threshold.getRequest()?.id.orEmpty()
        threshold.cancel()
    }

    override fun toggleSound() {
        isSoundOn = !isSoundOn
        publishState()
        listener?.onReport()
    }

    override fun pressTimerButton() {
        // Searches all items, not only shown ones, and throws IllegalStateException if there is no
        // TimerButtonBubble.
        val item = items
            .find { it is TimerButtonBubble } as? TimerButtonBubble ?: error("Timer button not found")
        view?.stopSound()
        applyCommand(item, item.action, true)
    }

    override fun handleEvent(event: ChatSession.EventMessage) {
        // The event is buffered first; each branch that consumes it removes it again.
        events.add(event)
        val request = threshold.getRequest()
        when {
            // A matching threshold trigger on the counted TextBubble restarts the countdown with
            // no item and swallows the event.
            request is TextBubble && request.progress?.threshold?.triggerName == event.name -> {
                threshold.schedule(null, null)
                events.remove(event)
                return
            }

            previousItem() is HeadlessButton -> {
                val item = previousItem() as HeadlessButton
                if (view != null && event.name in item.options) {
                    applyCommand(item, item.options.getValue(event.name), true)
                    events.remove(event)
                    return
                }
            }
        }
        val item = currentItem()
        // Activates at once only when scheduler.isFinished() is true and a view is attached.
        // Otherwise the event stays buffered for the scheduled callback in scheduleAutoAdvance.
        if (scheduler.isFinished() && item != null && item.pendingEvent?.let {
            ChatItemUtils.matches(it, event)
        } == true) {
            if (view != null) {
                activateItem(item)
                events.remove(event)
            }
        }
    }

    override fun selectOption(index: Int) {
        val item = previousItem() as? InAppButton ?: return
        view?.stopSound()
        // The index is not checked, so an out-of-range index throws. The call returns silently
        // when the last shown item is not an InAppButton.
        applyCommand(item, item.options[index].buttonAction, true)
    }

    override fun submitFreeText(text: String) {
        val item = previousItem() as? FreeText ?: error("Current item is not a free text")
        view?.stopSound()
        item.value = text
        (currentItem() as? UserBubble)?.argument = item.value
        item.triggerName?.let { listener?.onTrigger(it, text) }
        item.submitAnalytics?.let { performActions(item, it) }
        publishState()
    }

    override fun onCommandShown(item: ChatHighlightItem) {
        if (item.isHighlighted) {
            item.information?.selectAnalytics?.let { performActions(item, it) }
        }
    }

    override fun onItemShown(item: ChatMessageItem2) {
        item.replayAnalytics?.let { performActions(item, it) }
        // Takes over sound unless sound is playing and the active item is awaiting input.
        if (view?.isSoundPlaying() != true || !isAwaitingInput(activeItem)) {
            if (view != null) {
                activeItem = item
                view?.playSound(item, isSoundOn)
            }
        }
    }

    private fun scheduleAutoAdvance(delay: Long?) {
        val item = currentItem() ?: return
        // A null delay falls back to the item's appearAfter delay. The callback uses the item
        // captured now. If that item has a pendingEvent and no buffered event matches, nothing
        // happens, and handleEvent must activate it later.
        scheduler.schedule(delay ?: resolver.delayFor(item.appearAfter)) {
            val pendingEvent = item.pendingEvent
            if (pendingEvent != null) {
                val matched = events.find { ChatItemUtils.matches(pendingEvent, it) }
                if (matched != null) {
                    events.remove(matched)
                    activateItem(item)
                }
            } else {
                activateItem(item)
            }
        }
    }

    private fun previousItem(): ChatItem? {
        // The last shown item; null while currentIndex is 0.
        return items.getOrNull(currentIndex - 1)
    }

    private fun currentItem(): ChatItem? {
        return items.getOrNull(currentIndex)
    }

    private fun scheduleTimer(delay: Long?) {
        // Auto-advance runs when a buffered event already satisfies the current item, or when the
        // last shown item is not an input item. After an InAppButton, HeadlessButton or FreeText
        // the chat waits for applyCommand.
        if (currentItem()?.pendingEvent?.let {
            events.any { event -> ChatItemUtils.matches(it, event) }
        } == true || previousItem() !is InAppButton && previousItem() !is HeadlessButton && previousItem() !is FreeText) {
            scheduleAutoAdvance(delay)
        }
    }

    /**
     * Catches up real-time items after a pause. Example: lastItemAddedAt 1000, now 5000, each
     * delay 3000. First pass: 3000−4000 < 0, so the index moves on and lastItemAddedAt becomes
     * 4000. Second pass: 3000−1000 = 2000, so scheduleTimer(2000). Skipped items get no sound,
     * triggers or analytics.
     */
    private fun advanceTimer() {
        currentItem()?.let {
            if (it.isRealTime) {
                val now = resolver.now()
                val itemDelay = resolver.delayFor(it.appearAfter)
                val delay = itemDelay - (now - lastItemAddedAt)
                if (delay > 0) {
                    scheduleTimer(delay)
                } else {
                    currentIndex++
                    lastItemAddedAt += itemDelay
                    advanceTimer()
                }
            }
        }
    }

    private fun applyCommand(item: ChatItem, command: ItemAction, fromList: Boolean = false) {
        // Groups are added before scrollTo so the target id can be one of the newly added items.
        command.addItemUids?.let {
            addItemGroups(it)
        }
        command.scrollTo?.let {
            currentIndex = items.indexOfFirst { ci -> ci.id == it }
            isJumping = true
        }
        isTransitioning = true
        publishState()
        isJumping = false
        isTransitioning = false
        // Auto-advance with zero delay happens only for user-chosen commands while a view is
        // attached; the trigger and analytics fire after the state is published.
        if (fromList && view != null) scheduleAutoAdvance(0L)
        command.triggerName?.let {
            listener?.onTrigger(it, null)
        }
        command.selectAnalytics?.let { performActions(item, it) }
    }

    private fun addItemGroups(groups: List<String>) {
        groups.forEach {
            addedItemGroups.add(it)
            items.addAll(itemSource.getItems(it))
        }
        ChatItemUtils.sort(items)
    }

    private fun selectMatchingGroup(item: ChatItem) {
        if (item is HeadlessButton) {
            // Takes the first option key that has a buffered event of the same name; the event is
            // not removed here.
            item.options.keys.find { key ->
                events.any {
                    it.name == key
                }
            }?.let {
                applyCommand(item, item.options.getValue(it), true)
            }
        }
    }

    private fun activateItem(item: ChatItem) {
        // Incrementing first makes the item part of the published list; timerStartedAt is set only
        // for the timer button.
        currentIndex++
        if (item is TimerButtonBubble) {
            timerStartedAt = resolver.now()
        }
        lastItemAddedAt = resolver.now()
        publishState()
        if (view?.isSoundPlaying() != true || isAwaitingInput(item)) {
            if (view != null) {
                activeItem = item
                view?.playSound(item, isSoundOn)
            }
        }
        // Schedules the next item; it is held back if this item needs input.
        scheduleTimer(null)

        if (item is FreeText) {
            listener?.onTrigger(item.id, null)
        }
        // A headless trigger only tells the listener that the chat reached it.
        if (item is HeadlessTrigger) {
            listener?.onTrigger(item.triggerName, null)
        }
        // Grouped items start a countdown with null duration. HeadlessButton and FreeText leave
        // any running countdown alone, and every other item cancels it.
        if (ChatItemUtils.groupOf(item) != null) {
            threshold.schedule(item, null)
        } else if (item !is HeadlessButton && item !is FreeText) {
            threshold.cancel()
        }
        // Lets a HeadlessButton resolve immediately from events that arrived before it was shown.
        selectMatchingGroup(item)
        item.showAnalytics?.let { performActions(item, it) }
    }

    private fun isAwaitingInput(item: ChatItem?): Boolean {
        // The first matching branch wins; any other type counts as not awaiting input.
        return when (item) {
            is TextBubble -> item.precedesReplay
            is TextChatItem -> item.isDisplayed
            is ChatMessageItem -> item.isActive
            else -> false
        }
    }

    private fun performActions(item: ChatItem, analytics: ChatItem.Analytics) {
        // properties is null only when params and extra are both null, so the !! below holds whenever
        // extra is present; extra entries are written into the properties object itself.
        val properties = analytics.let {
            if (it.params == null && it.dynamicParams == null) {
                null
            } else {
                it.params ?: JSONObject()
            }
        }
        // Example: dynamicParams {"k":"text"} puts the FreeText's value under "k". "text" on a
        // non-FreeText item throws ClassCastException, and an unknown value throws
        // IllegalStateException.
        analytics.dynamicParams?.apply {
            keys().forEach {
                val param = getString(it)
                properties!!.put(it, when (param) {
                    "id" -> item.id
                    "text" -> (item as FreeText).value
                    else -> error("Unsupported dynamic param: $param")
                })
            }
        }
        val session = this.analytics
        when (analytics.actionType) {
            // Sends only when the session has a mixpanel instance and tracking is not opted out.
            ChatItem.Analytics.ActionType.TRACK -> {
                val mixpanel = session?.mixpanel
                if (mixpanel != null) {
                    if (!mixpanel.hasOptedOutTracking()) {
                        mixpanel.track(analytics.name, properties)
                    }
                }
            }
            ChatItem.Analytics.ActionType.TIMED -> {
                session?.mixpanel?.timeEvent(analytics.name)
            }
        }
        if (analytics.flush) {
            session?.mixpanel?.flush()
        }
    }

    private fun publishState() {
        // min keeps the sublist in range when currentIndex passes the end; toList copies the items
        // so later changes to the list do not alter a published state.
        state = ChatSession.ChatState().apply {
            isSoundOn = this@FlowController.isSoundOn
            this.items = this@FlowController.items.subList(0, min(currentIndex, this@FlowController.items.size)).toList()
            timerStartedAt = this@FlowController.timerStartedAt
            isJumping = this@FlowController.isJumping
            isTransitioning = this@FlowController.isTransitioning
        }
        view?.refreshChat()
    }
}
