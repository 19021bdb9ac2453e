/*
 * Holds the views of a chat bubble that shows an avatar, a text and an image. The constructor
 * looks up each view by id once. applyStyle then sets colours, fonts and sizes from the item's
 * style. bind fills the views from a TextChatItem, and update only refreshes the avatar's
 * visibility. The fields are public and may be null, so each method checks every field it uses
 * before touching it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.healthy.shared.views.StyledTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBubbleViewHolder
extends ChatBubbleViewHolder {
    public ImageView avatar;
    public RelativeLayout contents;
    public ImageView image;
    public View outline;
    public StyledTextView text;

    /**
     * Each lookup is checked before the cast, so a layout without one of these ids fails here
     * rather than later. A view of the wrong type fails with ClassCastException on the cast.
     */
    public ImageBubbleViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(ViewIds2.contents);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.contents)");
        this.contents = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(ViewIds2.image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.image)");
        this.image = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(ViewIds2.avatar);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.avatar)");
        this.avatar = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(ViewIds2.text);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.text)");
        this.text = (StyledTextView) findViewById4;
        View findViewById5 = view.findViewById(ViewIds2.outline);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.outline)");
        this.outline = findViewById5;
    }

    @Override
    public void applyStyle(ChatItemState chatItemState) {
        final ChatItemState.Style chatItemStyle = chatItemState.style;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "");
        // The size is computed from the item view and the state before any styling, and it is used
        // below for both the contents and the image.
        int bubbleSize = BubbleLayoutUtils.getBubbleSize(view, chatItemState);
        ViewStylingKt.applyItemStyle(view, chatItemStyle);
        ImageView imageView = this.avatar;
        // Fields are checked in the order avatar, outline, text, contents, image. The first null
        // one throws UninitializedPropertyAccessException naming that field, and any styling
        // already applied to earlier views stays in place.
        if (imageView != null) {
            imageView.setImageResource(chatItemStyle.avatarRes);
            View view2 = this.outline;
            if (view2 != null) {
                ViewStylingKt.setRoundedOutlineBackground(view2, chatItemStyle.backgroundColor);
                StyledTextView styledTextView = this.text;
                if (styledTextView != null) {
                    ViewStylingKt.setTextColorRes(styledTextView, chatItemStyle.textColor);
                    ViewStylingKt.setScaledTextSize(styledTextView, chatItemStyle.textSize);
                    // Passes 0 as the last argument to applyFontStyle for every bubble.
                    ViewStylingKt.applyFontStyle(styledTextView, chatItemStyle.fontFamily, 0);
                    RelativeLayout relativeLayout = this.contents;
                    if (relativeLayout != null) {
                        ViewStylingKt.setRoundedBackground(relativeLayout, chatItemStyle.backgroundColor);
                        // The contents get bubbleSize with null as the second size, while the
                        // image below gets bubbleSize for both size arguments.
                        ViewStylingKt.setLayoutSize(relativeLayout, bubbleSize, null);
                        ImageView imageView2 = this.image;
                        if (imageView2 != null) {
                            ViewStylingKt.setLayoutSize(imageView2, bubbleSize, Integer.valueOf(bubbleSize));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("image");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("contents");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("text");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("outline");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("avatar");
        throw null;
    }

    @Override
    public void bind(ChatItem chatItem) {
        Intrinsics.checkNotNullParameter(chatItem, "chatItem");
        // The base class binds first, and only then is the item cast. Any ChatItem that is not a
        // TextChatItem throws ClassCastException after super.bind has already run.
        super.bind(chatItem);
        TextChatItem textChatItem = (TextChatItem) chatItem;
        ImageView imageView = this.avatar;
        if (imageView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden avatar takes up no space in the
            // layout.
            imageView.setVisibility(textChatItem.isDisplayed ? 0 : 8);
            View view = this.itemView;
            StyledTextView styledTextView = this.text;
            if (styledTextView != null) {
                Intrinsics.checkNotNullExpressionValue(view, "");
                // The item's text and image fields go through getStringByName and getDrawableId
                // with the item view, not straight into the views.
                styledTextView.setText(ViewStylingKt.getStringByName(view, textChatItem.text));
                ImageView imageView2 = this.image;
                if (imageView2 != null) {
                    imageView2.setImageResource(ViewStylingKt.getDrawableId(view, textChatItem.image));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("text");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("avatar");
        throw null;
    }

    @Override
    public void update(ChatItem chatItem) {
        Intrinsics.checkNotNullParameter(chatItem, "chatItem");
        TextChatItem textChatItem = (TextChatItem) chatItem;
        ImageView imageView = this.avatar;
        if (imageView != null) {
            imageView.setVisibility(textChatItem.isDisplayed ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("avatar");
            throw null;
        }
    }
}
