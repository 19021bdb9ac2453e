/*
 * Shows a list of chat items in a RecyclerView, turning each item's subtype into a view-type
 * number that `onCreateViewHolder` maps to a layout and holder styled with `chatStyle`. One video
 * player is shared by all holders, and only the holder whose item id equals `currentVideoName` is
 * handed it. The player is taken from the RecyclerView on attach or in `loadRawVideo`, which loads
 * a raw resource, starts playback and records its name. `updateItemFlags` changes an item's flags
 * by placement and reports whether it changed, so the caller can refresh the on-screen row through
 * `updateItemAt`.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import io.healthy.dip.R
import io.healthy.shared.views.RangedResultView

class ChatAdapter : RecyclerView.Adapter<ChatViewHolder>() {
    /**
     * Must be set before the first `onCreateViewHolder`, since every holder is styled with it;
     * reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var chatStyle: ChatItemState

    /**
     * Set on attach and cleared on detach; while it is null, `updateItemAt` returns null and
     * `loadRawVideo` returns early.
     */
    var recyclerView: RecyclerView? = null
    var player: SimpleExoPlayer? = null
    var itemListener: ((ChatItem) -> Unit)? = null

    /**
     * Compared with the ids of `ChatMessageItem` and `ChatMessageItem2` when binding, to decide
     * which holder gets the player.
     */
    var currentVideoName: String? = null

    var chatItems: MutableList<ChatItem> = mutableListOf()

    /**
     * The first matching `is` check wins, so a subclass must come before its parent. Each number
     * must match its branch in `onCreateViewHolder`; for example, a `TextChatItem` gives 2, which
     * builds an `ImageBubbleViewHolder`.
     */
    override fun getItemViewType(position: Int): Int = when (val item = chatItems[position]) {
        is TypingBubble -> 0
        is TextBubble -> 1
        is TextChatItem -> 2
        is ChatMessageItem -> 3
        is ChatMessageItem2 -> 4
        is UserBubble -> 5
        is SectionBubble -> 6
        is ResultInfo -> 7
        is InAppButton -> 8
        is ChatHighlightItem -> 9
        else -> throw IllegalStateException("$item has no ui type for the recycler adapter")
    }

    /**
     * The casts rely on the view-type mapping: a `MediaChatViewHolder` is only built for type 3,
     * whose items are `ChatMessageItem`.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        when (holder) {
            is RangedResultViewHolder -> {
                val chatItem = chatItems[position] as ChatHighlightItem
                holder.itemView.findViewById<RangedResultView>(R.id.rangedResultView)
                        .infoClickListener = { itemListener?.invoke(chatItem) }
            }
            is MediaChatViewHolder -> {
                val mediaChatItem = chatItems[position] as ChatMessageItem
                // Holders for other items get null, so a recycled holder does not keep the player
                // from the item it showed before.
                holder.mediaState = if (mediaChatItem.id == currentVideoName) player else null
            }
            is ChatItemViewHolder -> {
                val chatMessageItem = chatItems[position] as ChatMessageItem2
                holder.mediaSource = if (chatMessageItem.id == currentVideoName) player else null

                holder.onClick = { itemListener?.invoke(chatMessageItem) }
            }
        }
        // Runs after the player and listeners are set, so `bind` sees them.
        holder.bind(chatItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder = when (viewType) {
        0 -> TypingBubbleViewHolder(parent.inflate(R.layout.chat_recycler_item_typing_bubble)).apply { applyStyle(chatStyle) }
        1 -> TextBubbleViewHolder(parent.inflate(R.layout.chat_recycler_item_text_bubble)).apply { applyStyle(chatStyle) }
        2 -> ImageBubbleViewHolder(parent.inflate(R.layout.chat_recycler_item_image_bubble)).apply { applyStyle(chatStyle) }
        3 -> MediaChatViewHolder(parent.inflate(R.layout.chat_recycler_item_video_bubble)).apply { applyStyle(chatStyle) }
        4 -> ChatItemViewHolder(parent.inflate(R.layout.chat_recycler_item_replayable_video_bubble)).apply { applyStyle(chatStyle) }
        // Types 5, 7 and 8 share `ItemViewHolder` and differ only in layout and the second
        // argument.
        5 -> ItemViewHolder(parent.inflate(R.layout.chat_recycler_item_user_bubble), 2).apply { applyStyle(chatStyle) }
        6 -> ChatTextViewHolder(parent.inflate(R.layout.chat_recycler_item_section)).apply { applyStyle(chatStyle) }
        7 -> ItemViewHolder(parent.inflate(R.layout.chat_recycler_item_icon), 1).apply { applyStyle(chatStyle) }
        8 -> ItemViewHolder(parent.inflate(R.layout.chat_recycler_item_button), 0).apply { applyStyle(chatStyle) }
        9 -> RangedResultViewHolder(parent.inflate(R.layout.chat_recycler_item_ranged_result)).apply { applyStyle(chatStyle) }
        else -> throw IllegalStateException("Unsupported view type: $viewType")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The player is only created once, so a later attach reuses it and a detach leaves it in
        // place.
        if (player == null) {
            player = recyclerView.playerFor()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = chatItems.size

    /**
     * Items with placement FIRST, MIDDLE or MIDDLE_REPLACING get their flag set to false, and all
     * others get it set to true. The method returns true when the flag actually flips. For
     * example, a `ChatMessageItem` placed FIRST with `isActive` true gives true and ends with
     * `isActive` false; calling it again gives false.
     */
    fun updateItemFlags(chatItem: ChatItem): Boolean {
        val isUpdated: Boolean

        val isFirst = chatItem.placement == ChatItem.Placement.FIRST
                || chatItem.placement == ChatItem.Placement.MIDDLE
                || chatItem.placement == ChatItem.Placement.MIDDLE_REPLACING

        when (chatItem) {
            is TextBubble -> {
                // A `TextBubble` also counts as changed if it has progress and was displayed,
                // because `isDisplayed` is always reset to false.
                isUpdated = (chatItem.isActive == isFirst) || (chatItem.progress != null && chatItem.isDisplayed)
                chatItem.isActive = !isFirst
                chatItem.isDisplayed = false
            }
            is TextChatItem -> {
                isUpdated = chatItem.isDisplayed == isFirst
                chatItem.isDisplayed = !isFirst
            }
            is ChatMessageItem -> {
                isUpdated = chatItem.isActive == isFirst
                chatItem.isActive = !isFirst
            }
            is ChatMessageItem2 -> {
                isUpdated = chatItem.isActive == isFirst
                chatItem.isActive = !isFirst
            }
            else -> {
                isUpdated = false
            }
        }

        return isUpdated
    }

    /**
     * Only refreshes a holder that is currently laid out, and leaves `chatItems` unchanged.
     * Returns null when there is no RecyclerView, no holder at that position, or a holder of
     * another type.
     */
    fun updateItemAt(index: Int, item: ChatItem): Unit? =
        recyclerView
                ?.let { (it.findViewHolderForAdapterPosition(index) as? ChatViewHolder)?.update(item) }

    fun loadRawVideo(name: String) {
        if (player == null) {
            player = recyclerView?.playerFor()
        }
        // With no RecyclerView nothing is loaded and `currentVideoName` keeps its old value.
        val nonNullRecyclerView = recyclerView ?: return
        player?.let { nonNullPlayer ->
            val context = nonNullRecyclerView.context

            // A video the app doesn't have is not loaded; its bubble shows the still image.
            val videoId = nonNullRecyclerView.getResourceId(name, "raw")
            // This `return` leaves `loadRawVideo` itself, because `let` is inline, so the name is
            // not recorded and playback is not started.
            if (videoId == 0) return
            val dataSource = RawResourceDataSource(context)
            // The source is opened here because its uri is read next. The factory hands out this
            // same instance, closed again once its uri is read.
            dataSource.open(DataSpec(RawResourceDataSource.buildRawResourceUri(videoId)))
            // Each call of the factory returns this same data source instance.
            val factory = DataSource.Factory { dataSource }

            // The uri is read while the source is open, before `close` below.
            val openedUri = dataSource.uri
            dataSource.close()
            val uri = openedUri ?: throw IllegalStateException("loadVideo - uri is null")
            val mediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
            nonNullPlayer.setMediaSource(mediaSource)
            // `prepare` follows `setMediaSource` so the player loads the new source.
            nonNullPlayer.prepare()
        }

        // No rows are notified here, so holders that are already bound only get the player when
        // they are bound again.
        currentVideoName = name

        player?.let { nonNullPlayer ->
            nonNullPlayer.playWhenReady = true

            // When the listener fires its callback, the name is cleared, so later binds hand the
            // player to no holder.
            nonNullPlayer.addListener(PlayerEventListener(nonNullPlayer) {
                currentVideoName = null
            })
        }
    }
}
