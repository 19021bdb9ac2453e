/*
 * One view holder class serves three row layouts chosen by viewType: type 0 sizes a button row
 * from stored layout state, type 1 shows an image, and other types show a string in a styled text
 * view. The shared contentView field holds a different object per type, and bind and applyStyle
 * cast it according to viewType. The constructor fills it through findViews for types 1 and 2, so
 * those branches can run in any order. For type 0, applyStyle has to run before bind for the
 * height to be set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import io.healthy.dip.R;
import io.healthy.shared.views.StyledTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends ChatBubbleViewHolder {
    // Holds the item state for type 0, the image for type 1 and the text view otherwise
    public Object contentView;
    /**
     * Fixed at construction, this selects the branch in bind, applyStyle and findViews and decides
     * which type contentView is cast to.
     */
    public final int viewType;

    public ItemViewHolder(View view, int viewType) {
        super(view);
        this.viewType = viewType;
        // Only types 1 and 2 look up a child view. For type 0, contentView stays null until
        // applyStyle stores the state.
        if (viewType == 1 || viewType == 2) {
            findViews(view);
        }
    }

    @Override // unnamed.ChatBubbleViewHolder
    public final void bind(ChatItem chatItem) {
        // Each branch checks the item, lets the superclass bind it, and then casts it to the model
        // for its row type, so an item of the wrong class throws ClassCastException.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(chatItem, "chatItem");
                super.bind(chatItem);
                InAppButton inAppButton = (InAppButton) chatItem;
                ChatItemState chatItemState = (ChatItemState) this.contentView;
                // If applyStyle has not run yet, the row height is left as it was.
                if (chatItemState != null) {
                    View itemView = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "");
                    // Spacing and padding from the stored layout state are both converted to
                    // pixels on this row's view.
                    int height = ViewStylingKt.getPixelSize(itemView, chatItemState.layout.itemSpacing);
                    int padding = ViewStylingKt.getPixelSize(itemView, chatItemState.layout.itemPadding);
                    // Worked example with spacing 40 px and padding 10 px: one option gives 50,
                    // three PRIORITY options give 3*40+10 = 130, and three options of any other
                    // style give 120, with no padding.
                    if (inAppButton.options.size() == 1) {
                        height = padding + height;
                    } else {
                        InAppButton.ButtonStyle buttonStyle = InAppButton.ButtonStyle.PRIORITY;
                        if (inAppButton.style == buttonStyle) {
                            height = (inAppButton.options.size() * height) + padding;
                        } else {
                            height *= inAppButton.options.size();
                        }
                    }
                    // Changing the existing LayoutParams alone does not request a new layout, so
                    // the same object is set back to apply the height.
                    itemView.getLayoutParams().height = height;
                    itemView.setLayoutParams(itemView.getLayoutParams());
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(chatItem, "chatItem");
                super.bind(chatItem);
                ResultInfo resultInfo = (ResultInfo) chatItem;
                ImageView imageView = (ImageView) this.contentView;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("image");
                    throw null;
                }
                View itemView2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                // The item's extra value is resolved to a drawable id through the row view.
                imageView.setImageResource(ViewStylingKt.getDrawableId(itemView2, resultInfo.extra));
                return;
            default:
                Intrinsics.checkNotNullParameter(chatItem, "chatItem");
                super.bind(chatItem);
                UserBubble userBubble = (UserBubble) chatItem;
                StyledTextView styledTextView = (StyledTextView) this.contentView;
                if (styledTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("text");
                    throw null;
                }
                // With an argument, the bubble's text is used as a string resource name and
                // formatted with that argument. Without one, text stays null and the name is
                // resolved to its plain string when the text is set.
                String text = null;
                String argument = userBubble.argument;
                if (argument != null) {
                    String name = userBubble.text;
                    Intrinsics.checkNotNullParameter(name, "name");
                    text = styledTextView.getResources().getString(ViewStylingKt.getStringId(styledTextView, name), argument);
                    Intrinsics.checkNotNullExpressionValue(text, "resources.getString(stringId(name), arg)");
                }
                styledTextView.setText(text == null ? ViewStylingKt.getStringByName(styledTextView, userBubble.text) : text);
                // This runs after setText so the width is fitted to the new content.
                ViewStylingKt.adjustWidthToText(styledTextView);
                return;
        }
    }

    @Override // unnamed.ChatBubbleViewHolder
    public final void applyStyle(ChatItemState chatItemState) {
        switch (this.viewType) {
            case 0:
                // Type 0 only stores the state, which is read by the next bind. The payload
                // therefore has to be bound before the item for the height to change.
                this.contentView = chatItemState;
                return;
            case 1:
                // Type 1 styles only the row view and leaves the image itself untouched.
                ChatItemState.Style chatItemStyle = chatItemState.style;
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ViewStylingKt.applyItemStyle(itemView, chatItemStyle);
                return;
            default:
                // Other types style the row and then the text view's color, scaled size, font and
                // ripple background from the same Style. If the text view was never found in the
                // constructor, this throws.
                ChatItemState.Style chatItemStyle2 = chatItemState.style;
                View itemView2 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                ViewStylingKt.applyItemStyle(itemView2, chatItemStyle2);
                StyledTextView styledTextView = (StyledTextView) this.contentView;
                if (styledTextView != null) {
                    ViewStylingKt.setTextColorRes(styledTextView, chatItemStyle2.textColor);
                    ViewStylingKt.setScaledTextSize(styledTextView, chatItemStyle2.textSize);
                    ViewStylingKt.applyFontStyle(styledTextView, chatItemStyle2.fontFamily, chatItemStyle2.fontStyle);
                    ViewStylingKt.setRippleBackground(styledTextView, chatItemStyle2.rippleColor, chatItemStyle2.backgroundColor);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("text");
                throw null;
        }
    }

    public void findViews(View view) {
        // Stores the found child in contentView: the image view for type 1 and the text view for
        // any other type. If the id is not found, checkNotNullExpressionValue throws.
        switch (this.viewType) {
            case 1:
                View findViewById = view.findViewById(R.id.image);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.image)");
                this.contentView = (ImageView) findViewById;
                return;
            default:
                View findViewById2 = view.findViewById(R.id.text);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.text)");
                this.contentView = (StyledTextView) findViewById2;
                return;
        }
    }
}
