/*
 * Shows a chat conversation as a scrolling list with a toolbar, a choice-button bar, a timer
 * button and a free-text input, all styled from the chatStyle that the hosting Context supplies
 * through Host. The calls run in order: onAttach reads style, sound player, layout manager and
 * spacing; onCreateView binds the views; onViewCreated styles them and wires their listeners;
 * onActivityCreated takes the ChatSession from the host. Each onResume builds a fresh adapter and
 * attaches this fragment to the session, and onPause detaches it and stops the timer, sounds and
 * media player. The session calls back through the ChatSession.View methods to play or stop sounds
 * and to refresh the list.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import io.healthy.dip.R
import io.healthy.shared.chat.views.ButtonView
import io.healthy.shared.chat.views.FreeTextView
import io.healthy.shared.chat.views.TimerButtonView
import io.healthy.shared.views.StyledTextView

class ChatFragment : Fragment(), ChatSession.View {
    lateinit var appBar: AppBarLayout
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: StyledTextView
    lateinit var recyclerView: RecyclerView
    lateinit var timerButtonView: TimerButtonView
    lateinit var buttonView: ButtonView
    lateinit var freeTextView: FreeTextView

    /**
     * Assigned only when the context implements Host, like chatStyle; otherwise any later access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var chat: ChatSession
    lateinit var soundPlayer: SoundPlayer
    lateinit var chatStyle: ChatItemState
    lateinit var layoutManager: LinearLayoutManager
    var soundOn = true
    /**
     * Replaced with a new instance on every onResume, so references to an older adapter go stale
     * after a pause.
     */
    var adapter = ChatAdapter()
    /**
     * Delays sound playback; stopSound cancels anything still pending here.
     */
    val soundTimer = DelayScheduler()

    val soundOnIcon by lazy {
        VectorDrawableCompat.create(resources, R.drawable.chat_ic_sound_on, null)
    }
    val soundOffIcon by lazy {
        VectorDrawableCompat.create(resources, R.drawable.chat_ic_sound_off, null)
    }

    /**
     * Pixel sizes read from dimension resources in onAttach; both stay 0 before that.
     */
    var bubbleSpaceDefault = 0
    var bubbleMarginSequence = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (context as? Host)?.let { chat = it.chat }
    }
    /**
     * Runs before onCreateView, so the layout manager and style exist by the time onViewCreated
     * uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        soundPlayer = MediaSoundPlayer(context)
        (context as? Host)?.let { chatStyle = it.chatStyle }
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        bubbleSpaceDefault = resources.getDimensionPixelSize(R.dimen.chat_bubble_vertical_space_default)
        bubbleMarginSequence = resources.getDimensionPixelSize(R.dimen.chat_bubble_vertical_margin_sequence)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.chat_fragment, container, false).also { view ->
            appBar = view.findViewById(R.id.appBar)
            toolbar = view.findViewById(R.id.toolbar)
            toolbarTitle = view.findViewById(R.id.toolbarTitle)
            recyclerView = view.findViewById(R.id.recyclerView)
            timerButtonView = view.findViewById(R.id.timerButtonView)
            buttonView = view.findViewById(R.id.buttonView)
            freeTextView = view.findViewById(R.id.freeTextView)
        }
    }

    /**
     * Stops the timer button first: it is marked finished, its reveal animation stops, and the
     * null token clears every pending callback and message on its handler, so no queued tick fires
     * after the pause.
     */
    override fun onPause() {
        timerButtonView.apply {
            finished = true
            revealingFrameLayout.stopAnimation()
            handler.removeCallbacksAndMessages(null)
            buttonText.isClickable = false
        }
        chat.onPause()
        // Detaching means session callbacks no longer reach a paused fragment until onResume sets
        // it again.
        chat.setView(null)
        stopSound()
        // Only acts when the current adapter holds a player; it pauses playback rather than
        // releasing the player.
        adapter.player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A new adapter each time, with the style copied in, so the session can rebuild the list
        // when it resumes.
        adapter = ChatAdapter().apply { this.chatStyle = this@ChatFragment.chatStyle }
        recyclerView.adapter = adapter
        adapter.itemListener = ChatItemListener(this)
        buttonView.enableVisibleButtons()
        // The view is set before onResume so that callbacks raised while loading reach this
        // fragment.
        chat.setView(this)
        chat.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.apply {
            toolbarTitle.apply {
                text = chatStyle.config.title
                applyFontStyle(chatStyle.config.titleFont)
            }

            // Icons are tinted before the menu is inflated and before either is assigned, so
            // whichever one the sound item shows already has the button colour.
            soundOnIcon.tintIcon(chatStyle.config.colorButton)
            soundOffIcon.tintIcon(chatStyle.config.colorButton)
            inflateMenu(R.menu.chat_fragment_menu)

            // The item is looked up null-safely, so a menu without action_sound is simply left
            // alone.
            menu.findItem(R.id.action_sound)?.apply {
                icon = if (soundOn) soundOnIcon else soundOffIcon
            }
            navigationIcon?.setTint(ContextCompat.getColor(context, chatStyle.config.textColorToolbarButton))
            setNavigationOnClickListener { (context as? Host)?.onNavigateBack() }
            setOnMenuItemClickListener(SoundMenuClickListener(this@ChatFragment))
        }

        buttonView.apply {
            style = chatStyle.buttons
            // The clicked value arrives untyped and is cast to Int; a value of any other type
            // throws ClassCastException.
            buttonClickListener = {
                val buttonClicked = (it as Int)
                // Disable whichever buttons are currently shown
                if (singleButton.visibility == View.VISIBLE) {
                    arrayOf<View>(singleButton).setViewsClickable(false)
                } else if (multiButtonContainer.visibility == View.VISIBLE) {
                    arrayOf<View>(multiButton1, multiButton2).setViewsClickable(false)
                }
                ButtonClickAction(this@ChatFragment, buttonClicked).apply {
                    // Collapses the app bar with animation before acting, so the list gets the
                    // full height.
                    appBar.setExpanded(false, true)
                    // If the last item is already visible the action runs at once; for example,
                    // with 5 items and position 4 visible, perform runs now. Otherwise the action
                    // goes to a scroll listener and the list smooth-scrolls to its end.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) perform()
                    else {
                        recyclerView.addOnScrollListener(ScrollSettleListener(this))
                        scrollToEnd(true)
                    }
                }
            }
        }

        timerButtonView.apply {
            with(chatStyle.buttons) {
                revealingFrameLayout.setBackgroundAndBorder(accent, accentBorder)
                buttonText.apply {
                    setText(label)
                    setTextColorRes(textColor)
                    applyFontStyle(font)
                    setDrawable(borderColor, cornerSize)
                }
                timerText.apply {
                    setBackgroundAndBorder(accent, accentBorder)
                    setText(label)
                    setTextColorRes(borderColor)
                    applyFontStyle(font)
                    // The border drawable becomes the timer text's background: its corner radius
                    // comes from the cornerSize dimension, and its stroke is chat_button_stroke
                    // pixels wide in borderColor.
                    val border = GradientDrawable()
                    border.cornerRadius = getDimension(cornerSize)
                    border.setStroke(getPixelSize(R.dimen.chat_button_stroke), ContextCompat.getColor(context, borderColor))
                    background = border
                }
            }
            buttonClickListener = { chat.pressTimerButton() }
        }

        freeTextView.apply {
            with(chatStyle.freeText) {
                input.apply {
                    applyFontStyle(font)
                    setTextColorRes(textColor)
                    setHintTextColor(ContextCompat.getColor(context, hintColor))
                    setHint(label)
                }
                submitButton.apply {
                    // States are matched in order: the first entry applies when the button is not
                    // enabled (a negated attribute means the state is absent). The empty set
                    // matches every other case and gives submitColor.
                    backgroundTintList =
                        ColorStateList(
                            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                            intArrayOf(getColorFromRes(R.color.chat_disabled), getColorFromRes(submitColor))
                        )
                }
            }
            submitClickListener = { chat.submitFreeText(it) }
        }

        recyclerView.apply {
            layoutManager = this@ChatFragment.layoutManager
            itemAnimator = ChatItemAnimator()
            addItemDecoration(ChatSpacingDecoration(this@ChatFragment))
        }
    }

    /**
     * The item's text is used as the name of a raw sound resource; items of other types play
     * nothing.
     */
    override fun playSound(chatItem: ChatItem, showButton: Boolean) {
        val soundKey = when (chatItem) {
            is UserBubble -> chatItem.text
            is TextBubble -> chatItem.text
            is TextChatItem -> chatItem.text
            is ChatMessageItem2 -> chatItem.text
            is ChatMessageItem -> chatItem.text
            else -> null
        }
        soundKey?.let {
            val resourceId = context?.resources?.getIdentifier(it, "raw", context?.packageName)
                ?: error("Can't find sound resource with key: $it")
            // Playback starts after 350 ms; a stopSound before then cancels it.
            soundTimer.schedule(350L) {
                playSoundWithRetry(1, resourceId, showButton)
            }
        }
    }

    /**
     * Retries straight away with no delay. If attempt 1 fails, attempts 2 and 3 follow; an
     * exception from attempt 3 is dropped without a trace.
     */
    fun playSoundWithRetry(attempt: Int, resourceId: Int, showButton: Boolean) {
        try {
            soundPlayer.play(resourceId, showButton)
        } catch (e: Exception) {
            // Up to three attempts in total
            if (attempt < 3) {
                playSoundWithRetry(attempt + 1, resourceId, showButton)
            }
        }
    }

    override fun isSoundPlaying(): Boolean {
        return soundPlayer.isPlaying
    }

    override fun refreshChat() {
        // Posts the update to the UI thread; with no activity attached, nothing runs.
        activity?.runOnUiThread(ChatViewUpdater(this, 0))
    }

    override fun stopSound() {
        soundTimer.cancel()
        soundPlayer.stop()
    }

    /**
     * Returns early until onCreateView has bound the list. With 0 items, max() turns position -1
     * into 0. Smooth scrolling is used only when bubbleMarginWait is true.
     */
    fun scrollToEnd(bubbleMarginWait: Boolean) {
        if (!::recyclerView.isInitialized) return
        if (!bubbleMarginWait) recyclerView.scrollToPosition(Math.max(adapter.itemCount - 1, 0))
        else recyclerView.smoothScrollToPosition(Math.max(adapter.itemCount - 1, 0))
    }

    /**
     * Returns null when there is no context. SRC_ATOP keeps the icon's alpha shape and replaces
     * its colour.
     */
    fun VectorDrawableCompat?.tintIcon(iconColor: Int): Unit? = context?.let {
        if (this != null) {
            // Turns the colour resource id into a colour value before building the filter.
            val soundIconColor = ContextCompat.getColor(it, iconColor)
            colorFilter = PorterDuffColorFilter(soundIconColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * The hosting Context must implement this to supply the style, the session and back
     * navigation; otherwise chatStyle and chat are never assigned.
     */
    interface Host {
        val chatStyle: ChatItemState
        fun onNavigateBack()
        val chat: ChatSession
    }
}
