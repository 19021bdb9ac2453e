/*
 * View holder for a chat bubble that shows one text line between two divider views. The
 * constructor caches the three child views, applyStyle paints the row, the text and both dividers
 * from the item's style, and bind sets the text by name.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.healthy.dip.R;
import io.healthy.shared.views.StyledTextView;

public final class ChatTextViewHolder extends ChatBubbleViewHolder {
    public View dividerEnd;
    public View dividerStart;
    public StyledTextView text;

    public ChatTextViewHolder(View view) {
        super(view);
        View textView = view.findViewById(R.id.text);
        // The cast throws if R.id.text in the inflated layout is not a StyledTextView.
        this.text = (StyledTextView) textView;
        View startView = view.findViewById(R.id.dividerStart);
        this.dividerStart = startView;
        View endView = view.findViewById(R.id.dividerEnd);
        this.dividerEnd = endView;
    }

    @Override
    public void applyStyle(ChatItemState state) {
        ChatItemState.Style itemStyle = state.style;
        View host = this.itemView;
        ViewStylingKt.applyItemStyle(host, itemStyle);
        StyledTextView text = this.text;
        ViewStylingKt.setTextColorRes(text, itemStyle.textColor);
        ViewStylingKt.setScaledTextSize(text, itemStyle.textSize);
        ViewStylingKt.applyFontStyle(text, itemStyle.fontFamily, itemStyle.fontStyle);
        View dividerStart = this.dividerStart;
        // Both dividers use textColor as their background, so they follow the text color.
        ViewStylingKt.setBackgroundColorRes(dividerStart, itemStyle.textColor);
        View dividerEnd = this.dividerEnd;
        ViewStylingKt.setBackgroundColorRes(dividerEnd, itemStyle.textColor);
    }

    @Override
    public void bind(ChatItem chatItem) {
        // The base bind runs first; the cast that follows throws ClassCastException for any item
        // that is not a SectionBubble.
        super.bind(chatItem);
        SectionBubble sectionBubble = (SectionBubble) chatItem;
        TextView textView = this.text;
        View host = this.itemView;
        // Looks up the displayed string by the name held in sectionBubble.text, through the item
        // view.
        textView.setText(ViewStylingKt.getStringByName(host, sectionBubble.text));
    }
}
