package unnamed;

import android.view.View;

/** A chat bubble row: remembers the bound item's place in its run for the animator and the spacing. */
public abstract class ChatBubbleViewHolder extends ChatViewHolder {
    public ChatItem.Placement placement;

    public ChatBubbleViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(ChatItem chatItem) {
        this.placement = chatItem.placement;
    }
}
