/*
 * Shows a chat message bubble with avatar, text and an image that can hand over to video playback.
 * The constructor looks up the six child views once. applyStyle sizes and colors them from the
 * item's style. bind fills the avatar, text and image and, when an attached ExoPlayer is ready,
 * sets the image transparent, starts playback and supplies a callback that animates the image.
 * update only refreshes avatar visibility. Every view field is checked before use, and a null one
 * throws an uninitialized-property error.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import io.healthy.shared.views.StyledTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaChatViewHolder extends ChatBubbleViewHolder {
   /**
    * Holds 0, the same value as View.VISIBLE.
    */
   public static final int VISIBLE;
   public RelativeLayout contents;
   public ImageView avatar;
   public View outline;
   public StyledTextView text;
   public ImageView image;
   public PlayerView playerView;
   /**
    * bind plays media only when this is non-null and ChatPlayerUtils.isReady reports true.
    */
   public ExoPlayer mediaState;

   static {
      // Assigned in a static initializer, so it is not a compile-time constant and is read at run
      // time rather than inlined into other classes.
      VISIBLE = 0;
   }

   @Override
   public void applyStyle(ChatItemState chatItem) {
      ChatItemState.Style style = chatItem.style;
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "");
      // The same width sizes contents and is used as both dimensions of playerView and image,
      // which keeps those two square.
      int width = BubbleLayoutUtils.getBubbleSize(itemView, chatItem);
      ViewStylingKt.applyItemStyle(itemView, style);
      ImageView avatar = this.avatar;
      if (avatar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("avatar");
         // Never reached, because the call above always throws; it only ends this path for flow
         // analysis.
         throw null;
      }

      avatar.setImageResource(style.avatarRes);
      View outline = this.outline;
      if (outline == null) {
         Intrinsics.throwUninitializedPropertyAccessException("outline");
         throw null;
      }

      ViewStylingKt.setRoundedOutlineBackground(outline, style.backgroundColor);
      StyledTextView text = this.text;
      if (text == null) {
         Intrinsics.throwUninitializedPropertyAccessException("text");
         throw null;
      }

      ViewStylingKt.setTextColorRes(text, style.textColor);
      ViewStylingKt.setScaledTextSize(text, style.textSize);
      ViewStylingKt.applyFontStyle(text, style.fontFamily, style.fontStyle);
      RelativeLayout contents = this.contents;
      if (contents == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contents");
         throw null;
      }

      ViewStylingKt.setRoundedBackground(contents, style.backgroundColor);
      // Only the width of contents is set; the null height is passed through to setLayoutSize.
      ViewStylingKt.setLayoutSize(contents, width, null);
      PlayerView playerView = this.playerView;
      if (playerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("playerView");
         throw null;
      }
      ViewStylingKt.setLayoutSize(playerView, width, width);
      ImageView image = this.image;
      if (image == null) {
         Intrinsics.throwUninitializedPropertyAccessException("image");
         throw null;
      }

      ViewStylingKt.setLayoutSize(image, width, width);
   }

   @Override
   public void bind(ChatItem chatItem) {
      Intrinsics.checkNotNullParameter(chatItem, "chatItem");
      super.bind(chatItem);
      ChatMessageItem message = (ChatMessageItem) chatItem;
      View itemView = this.itemView;
      ImageView avatar = this.avatar;
      if (avatar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("avatar");
         throw null;
      }

      // ready first decides avatar visibility and is then overwritten with the player's readiness
      // below.
      boolean ready = message.isActive;
      avatar.setVisibility(ready ? View.VISIBLE : View.GONE);
      TextView text = this.text;
      if (text == null) {
         Intrinsics.throwUninitializedPropertyAccessException("text");
         throw null;
      }

      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      text.setText(ViewStylingKt.getStringByName(itemView, message.text));
      ImageView image = this.image;
      if (image == null) {
         Intrinsics.throwUninitializedPropertyAccessException("image");
         throw null;
      }

      Intrinsics.checkNotNullExpressionValue(itemView, "");
      // message.image is passed through getDrawableId rather than set directly.
      image.setImageResource(ViewStylingKt.getDrawableId(itemView, message.image));
      ExoPlayer player = this.mediaState;
      if (player != null) {
         ready = ChatPlayerUtils.isReady(player);
      } else {
         ready = false;
      }

      if (ready) {
         image = this.image;
         if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
         }

         // The image starts fully transparent, so the later animation runs from 0 to 1.
         image.setAlpha(0.0F);
         // mediaState is read again and checked for null before the player is used.
         player = this.mediaState;
         if (player != null) {
            PlayerView playerView = this.playerView;
            if (playerView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("playerView");
               throw null;
            }

            // Fades the image back in once playback has started.
            final class FadeInImage extends Lambda implements Function0 {
               public FadeInImage() {
                  super(0);
               }

               @Override
               public Object invoke() {
                  MediaChatViewHolder holder = MediaChatViewHolder.this;
                  ImageView fadingImage = holder.image;
                  if (fadingImage == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("image");
                     throw null;
                  }

                  // Runs for 350 ms, with one action at the start and another at the end of the
                  // animation.
                  fadingImage.animate().alpha(1.0F).setDuration(350L)
                        .withStartAction(new HideImageAction(fadingImage))
                        .withEndAction(new DetachPlayerAction(holder))
                        .start();
                  return Unit.INSTANCE;
               }
            }

            // startPlayback receives FadeInImage and decides when it runs.
            ChatPlayerUtils.startPlayback(playerView, player, new FadeInImage());
         }
      } else {
         image = this.image;
         if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
         }

         // Restores full opacity, undoing an alpha of 0 left by an earlier bind of this same
         // holder.
         image.setAlpha(1.0F);
         PlayerView playerView = this.playerView;
         if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
         }

         // GONE also removes the player view from layout, not just from sight.
         playerView.setVisibility(View.GONE);
      }

   }

   @Override
   public void update(ChatItem chatItem) {
      Intrinsics.checkNotNullParameter(chatItem, "chatItem");
      // Unlike bind, this does not call super and leaves the text, image and player alone.
      ChatMessageItem message = (ChatMessageItem) chatItem;
      ImageView avatar = this.avatar;
      if (avatar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("avatar");
         throw null;
      }
      boolean avatarVisible = message.isActive;
      avatar.setVisibility(avatarVisible ? View.VISIBLE : View.GONE);
   }

   public MediaChatViewHolder(View itemView) {
      super(itemView);
      View found = itemView.findViewById(ViewIds2.contents);
      // A missing view ID throws a NullPointerException here, when the holder is created rather
      // than later.
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.contents)");
      this.contents = (RelativeLayout) found;
      found = itemView.findViewById(ViewIds2.playerView);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.playerView)");
      this.playerView = (PlayerView) found;
      found = itemView.findViewById(ViewIds2.image);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.image)");
      this.image = (ImageView) found;
      found = itemView.findViewById(ViewIds2.avatar);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.avatar)");
      this.avatar = (ImageView) found;
      found = itemView.findViewById(ViewIds2.text);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.text)");
      this.text = (StyledTextView) found;
      found = itemView.findViewById(ViewIds2.outline);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.outline)");
      this.outline = found;
   }
}
