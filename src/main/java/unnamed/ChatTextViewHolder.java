package unnamed;

import android.view.View;
import android.widget.TextView;

import io.healthy.shared.views.StyledTextView;

public final class ChatTextViewHolder extends ChatItemViewHolder2 {
    public View dividerEnd;
    public View dividerStart;
    public StyledTextView text;

    public ChatTextViewHolder(View view) {
        super(view);
        View textView = view.findViewById(R.id.text);
        this.text = (StyledTextView) textView;
        View startView = view.findViewById(R.id.dividerStart);
        this.dividerStart = startView;
        View endView = view.findViewById(R.id.dividerEnd);
        this.dividerEnd = endView;
    }

    @Override
    public void bindState(ChatItemState state) {
        ChatItemState.Style itemStyle = state.style;
        View host = this.itemView;
        ViewExtensions.applyStyle(host, itemStyle);
        StyledTextView text = this.text;
        ViewExtensionsKt.setTextColorRes(text, itemStyle.textStyle.colorRes);
        ViewExtensionsKt.setScaledTextSize(text, itemStyle.textStyle.textSize);
        ViewExtensionsKt.applyFontStyle(text, itemStyle.fontStyle, itemStyle.textStyle.font);
        View dividerStart = this.dividerStart;
        ViewExtensions.setBackgroundColorRes(dividerStart, itemStyle.textStyle.colorRes);
        View dividerEnd = this.dividerEnd;
        ViewExtensions.setBackgroundColorRes(dividerEnd, itemStyle.textStyle.colorRes);
    }

    @Override
    public void bind(ChatItem chatItem) {
        super.bind(chatItem);
        SectionBubble sectionBubble = (SectionBubble) chatItem;
        TextView textView = this.text;
        View host = this.itemView;
        textView.setText(ViewExtensions.getStringByName(host, sectionBubble.textKey));
    }
}
