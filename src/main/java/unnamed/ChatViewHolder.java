package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the chat list (ChatAdapter): styled once when created, bound per item, updated in place. */
public abstract class ChatViewHolder extends RecyclerView.ViewHolder {

    public ChatViewHolder(View view) {
        super(view);
    }

    /** Applies the chat's look; called once, when the holder is created. */
    public void applyStyle(ChatItemState chatItemState) {
    }

    public void bind(ChatItem chatItem) {
    }

    /** Re-applies what an item's flags change (the avatar) without binding it again. */
    public void update(ChatItem chatItem) {
    }
}
