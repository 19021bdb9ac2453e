/*
 * Callbacks for copy, edit, resend and retry on a chat message. Each gets the sender and a flag,
 * and resend also gets a position.
 */
package unnamed;

public interface MessageActionListener {
    void onCopy(ChatMessage chatMessage, MessageSender messageSender, boolean flag);

    void onEdit(ChatMessage chatMessage, MessageSender messageSender, boolean flag);

    void onResend(ChatMessage chatMessage, MessageSender messageSender, boolean flag, int position);

    void onRetry(ChatMessage chatMessage, MessageSender messageSender, boolean flag);
}
