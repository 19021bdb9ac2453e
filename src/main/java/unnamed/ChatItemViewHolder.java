/*
 * Displays one chat message bubble in a list, either as static text, image and replay button or as
 * a video played through an ExoPlayer. The constructor looks up every child view once. applyStyle
 * colors and sizes those views from a ChatItemState, and bind fills them from a ChatMessageItem2
 * and picks the static or the video layout. update only refreshes the avatar. On the video path,
 * bind hands animateIn to ChatPlayerUtils as a callback, and animateIn fades the hidden views back
 * in and then detaches the player from its view. The mediaSource field is read but never assigned
 * here, so it must be set before bind for video to show.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.animation.AnimationUtils;

import io.healthy.shared.views.StyledTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatItemViewHolder extends ChatBubbleViewHolder {

	public Function1<? super ChatMessageItem2, Unit> onClick;
	/**
	 * Player set from outside; bind plays it only when it is non-null and ChatPlayerUtils.isReady
	 * reports it ready, otherwise the static layout is shown.
	 */
	public ExoPlayer mediaSource;
	public RelativeLayout contents;
	public PlayerView playerView;
	public ImageView image;
	public ImageView avatar;
	public StyledTextView text;
	public StyledTextView replay;
	public View outline;
	public static final int VIEW_TYPE = 0;

	/**
	 * Finds each child by id once so that later calls reuse the references. Each lookup is
	 * null-checked at once, so a layout missing any of these ids fails here rather than during
	 * binding. A view of the wrong type under an id fails the cast with a ClassCastException.
	 */
	public ChatItemViewHolder(View view) {
		super(view);

		View findViewById = view.findViewById(ViewIds2.contents);
		Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.contents)");
		contents = (RelativeLayout) findViewById;

		View findViewById2 = view.findViewById(ViewIds2.playerView);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.playerView)");
		playerView = (PlayerView) findViewById2;

		View findViewById3 = view.findViewById(ViewIds2.image);
		Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.image)");
		image = (ImageView) findViewById3;

		View findViewById4 = view.findViewById(ViewIds2.avatar);
		Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.avatar)");
		avatar = (ImageView) findViewById4;

		View findViewById6 = view.findViewById(ViewIds2.text);
		Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.text)");
		text = (StyledTextView) findViewById6;

		View findViewById7 = view.findViewById(ViewIds2.replay);
		Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.replay)");
		replay = (StyledTextView) findViewById7;

		View findViewById8 = view.findViewById(ViewIds2.outline);
		Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.outline)");
		outline = findViewById8;
	}

	/**
	 * Sizes and colors the item and each child view. The bubble edge is computed once and used as
	 * both width and height of contents, playerView and image, so all three stay square and the
	 * same size. The nested checks run in the order avatar, outline, text, contents, replay,
	 * playerView, image. The first null field throws an uninitialized-property exception naming
	 * it, and any styling already applied to earlier views stays in place.
	 */
	@Override
	public void applyStyle(ChatItemState chatItemState) {
	    final ChatItemState.ButtonStyle buttonStyle = chatItemState.buttons;
	    final ChatItemState.Style style = chatItemState.style;

	    final View itemView = this.itemView;

	    Intrinsics.checkNotNullExpressionValue(itemView, "");
	    int bubbleSize = BubbleLayoutUtils.getBubbleSize(itemView, chatItemState);

	    ViewStylingKt.applyItemStyle(itemView, style);

	    ImageView imageView = this.avatar;
	    if (imageView != null) {
	        imageView.setImageResource(style.avatarRes);
	        View view = this.outline;
	        if (view != null) {
	            ViewStylingKt.setRoundedOutlineBackground(view, style.backgroundColor);
	            StyledTextView styledTextView = this.text;
	            if (styledTextView != null) {
	                ViewStylingKt.setTextColorRes(styledTextView, style.textColor);
	                ViewStylingKt.setScaledTextSize(styledTextView, style.textSize);
	                ViewStylingKt.applyFontStyle(styledTextView, style.fontFamily, style.fontStyle);
	                RelativeLayout relativeLayout = this.contents;
	                if (relativeLayout != null) {
	                    ViewStylingKt.setRoundedBackground(relativeLayout, style.backgroundColor);
	                    ViewStylingKt.setLayoutSize(relativeLayout, bubbleSize, bubbleSize);
	                    StyledTextView styledTextView2 = this.replay;
	                    if (styledTextView2 != null) {
	                        ViewStylingKt.setTextColorRes(styledTextView2, buttonStyle.textColor);
	                        // The replay label takes its font family from the button style but its
	                        // font style from the item style.
	                        ViewStylingKt.applyFontStyle(styledTextView2, buttonStyle.fontFamily, style.fontStyle);
	                        ViewStylingKt.setRippleBackground(styledTextView2, buttonStyle.background, buttonStyle.rippleColor);
	                        PlayerView playerView = this.playerView;
	                        if (playerView != null) {
	                            ViewStylingKt.setLayoutSize(playerView, bubbleSize, bubbleSize);
	                            ImageView imageView2 = this.image;
	                            if (imageView2 != null) {
	                                ViewStylingKt.setLayoutSize(imageView2, bubbleSize, bubbleSize);
	                                return;
	                            }
	                            Intrinsics.throwUninitializedPropertyAccessException("image");
	                            throw null;
	                        }
	                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
	                        throw null;
	                    }
	                    Intrinsics.throwUninitializedPropertyAccessException("replay");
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

	/**
	 * Fills the views from the item, then picks a layout. With a ready player, text, image and
	 * replay are hidden and playback starts; otherwise the static views are shown and the player
	 * view is hidden. super.bind runs first, and any ChatItem that is not a ChatMessageItem2 fails
	 * the cast with a ClassCastException.
	 */
	@Override
	public void bind(final ChatItem chatItem) {
		Intrinsics.checkNotNullParameter(chatItem, "chatItem");
		super.bind(chatItem);
        final ChatMessageItem2 chatMessageItem2 = (ChatMessageItem2) chatItem;
        final View itemView = this.itemView;
        final TextView text = this.text;
        if (text == null) {
    		Intrinsics.throwUninitializedPropertyAccessException("text");
    		throw null;
        }
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The item's text field holds a string resource name, which getStringByName resolves
        // through the item view.
        text.setText(ViewStylingKt.getStringByName(itemView, chatMessageItem2.text));

        TextView replay = this.replay;
        if (replay == null) {
    		Intrinsics.throwUninitializedPropertyAccessException("replay");
    		throw null;
        }
        final View itemView2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
        replay.setText(ViewStylingKt.getStringByName(itemView2, chatMessageItem2.buttonTitle));
        final View avatar = this.avatar;
        if(avatar == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("avatar");
            throw null;
        }
        // The avatar shows only for the active message; update applies the same rule without a
        // full rebind.
        avatar.setVisibility(chatMessageItem2.isActive ? View.VISIBLE : View.GONE);
        final ImageView image = this.image;
        if(image == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(itemView, "");
        // The image field is a drawable name, turned into a resource id through the item view.
        final int drawableId = ViewStylingKt.getDrawableId(itemView, chatMessageItem2.image);
        image.setImageResource(drawableId);

        final TextView styledTextView = this.replay;
        if (styledTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("replay");
            throw null;
        }
        // The listener receives both this holder and the bound item, so a tap acts on the message
        // currently shown.
        styledTextView.setOnClickListener(new ReplayClickListener(this, chatItem));
        ExoPlayer mediaSource = this.mediaSource;
        // videoReady becomes 1 only when a media source exists and ChatPlayerUtils reports it ready.
        // Otherwise the static text, image and replay layout is shown.
        int videoReady = 0;
        if (mediaSource != null) {
        	if(ChatPlayerUtils.isReady(mediaSource))
        	{
        		videoReady = 1;
        	}
        }
        if (videoReady != 0) {
	        final View text2 = this.text;
	        if(text2 == null)
	        {
	    		Intrinsics.throwUninitializedPropertyAccessException("text");
	    		throw null;
	        }
	        // INVISIBLE keeps the text measured and laid out, so animateIn can later read its
	        // height to offset it. Image and replay use GONE and take no space.
	        text2.setVisibility(View.INVISIBLE);
	        final View image2 = this.image;
	        if(image2 == null)
	        {
	            Intrinsics.throwUninitializedPropertyAccessException("image");
	            throw null;
	        }
	        image2.setVisibility(View.GONE);
	        final View replay2 = this.replay;
	        if (replay2 == null)
	        {
	            Intrinsics.throwUninitializedPropertyAccessException("replay");
	            throw null;
	        }
	        replay2.setVisibility(View.GONE);
	        // The field is read again instead of reusing the earlier local. It was non-null on
	        // this path, so the null branch only matters if the field changed in between.
	        ExoPlayer mediaSource2 = this.mediaSource;
	        if (mediaSource2 != null) {
		        PlayerView playerView = this.playerView;
		        if(playerView == null)
		        {
		    		Intrinsics.throwUninitializedPropertyAccessException("playerView");
		    		throw null;
		        }

	        	// Wraps animateIn as a no-argument callback returning Unit, the shape
	        	// ChatPlayerUtils.startPlayback takes.
	        	final class AnimateInAction extends Lambda implements Function0 {
	        		@Override
	                public Object invoke() {
	                    animateIn(ChatItemViewHolder.this);
	                    return Unit.INSTANCE;
	                }

	        		AnimateInAction()
	        		{
	        			super(0);
	        		}
	            }

		        // ChatPlayerUtils receives animateIn as a callback; the text, image and replay stay
		        // hidden until it runs.
		        ChatPlayerUtils.startPlayback(playerView, mediaSource2, new AnimateInAction());
	        }
        } else {
            final View text2 = this.text;
            if(text2 == null)
            {
        		Intrinsics.throwUninitializedPropertyAccessException("text");
        		throw null;
            }
    		text2.setVisibility(View.VISIBLE);
    		final View image2 = this.image;
        	if(image2 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
	        image2.setVisibility(View.VISIBLE);
	        final ImageView image3 = this.image;
	        if (image3 == null)
	        {
	            Intrinsics.throwUninitializedPropertyAccessException("image");
	            throw null;
	        }
	        // Alpha is reset to fully opaque so the static image shows even if an earlier fade
	        // left it partly transparent.
	        image3.setAlpha(1f);
	        final View replay2 = this.replay;
	        if(replay2 == null)
            {
    			Intrinsics.throwUninitializedPropertyAccessException("replay");
    			throw null;
            }
    		replay2.setVisibility(View.VISIBLE);
	        View playerView2 = this.playerView;
	        if(playerView2 == null)
	        {
	    		Intrinsics.throwUninitializedPropertyAccessException("playerView");
	    		throw null;
	        }
	        // On the static path the player view is only hidden; its player is detached only by
	        // ReplayAction in animateIn.
	        playerView2.setVisibility(View.GONE);
        }
	}

	/**
	 * A light refresh that recomputes only the avatar's visibility from isActive and leaves text,
	 * image and playback untouched. Like bind, it throws ClassCastException for other item types.
	 */
	@Override
	public void update(ChatItem chatItem) {
		Intrinsics.checkNotNullParameter(chatItem, "chatItem");
        final ChatMessageItem2 chatMessageItem2 = (ChatMessageItem2) chatItem;
        View avatar = this.avatar;
        if(avatar == null)
        {
    		Intrinsics.throwUninitializedPropertyAccessException("avatar");
    		throw null;
        }
		avatar.setVisibility(chatMessageItem2.isActive ? View.VISIBLE : View.GONE);
	}

	/**
	 * Reveals the views hidden during playback. The text is first shifted down by its own height,
	 * then faded in with a linear-out-slow-in curve and a delay of 0. Image and replay fade in
	 * with a linear curve and 200L passed as the delay. For example, a text view 48 pixels tall
	 * starts at translationY 48. The item view is returned so the call can be chained.
	 */
	public static final View animateIn(ChatItemViewHolder chatItemViewHolder) {
		View itemView = chatItemViewHolder.itemView;
		TextView text = chatItemViewHolder.text;
        if(text == null)
        {
    		Intrinsics.throwUninitializedPropertyAccessException("text");
    		throw null;
        }
		text.setTranslationY(text.getHeight());
		StyledTextView text2 = chatItemViewHolder.text;
        if(text2 == null)
        {
    		Intrinsics.throwUninitializedPropertyAccessException("text");
    		throw null;
        }

		TimeInterpolator interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
		Intrinsics.checkNotNullExpressionValue(interpolator, "LINEAR_OUT_SLOW_IN_INTERPOLATOR");
		ViewStylingKt.fadeIn(text2, interpolator, 0L, null);

		ImageView image = chatItemViewHolder.image;
        if(image == null)
        {
    		Intrinsics.throwUninitializedPropertyAccessException("image");
    		throw null;
        }

		ViewStylingKt.fadeIn(image, new LinearInterpolator(), 200L, null);

		StyledTextView replay = chatItemViewHolder.replay;
        if(replay == null)
        {
    		Intrinsics.throwUninitializedPropertyAccessException("replay");
    		throw null;
        }
		// Passed as the completion callback of the replay fade. It marks replay clickable and sets
		// the player view's player to null, detaching the ExoPlayer from the view.
		final class ReplayAction extends Lambda implements Function0 {
           @Override
           public Object invoke() {
               StyledTextView replay2 = chatItemViewHolder.replay;
               if (replay2 == null) {
           		Intrinsics.throwUninitializedPropertyAccessException("replay");
           		throw null;
               }
               replay2.setClickable(true);
               PlayerView playerView = chatItemViewHolder.playerView;
               if (playerView == null) {
           		Intrinsics.throwUninitializedPropertyAccessException("playerView");
           		throw null;
               }
               playerView.setPlayer(null);
               return Unit.INSTANCE;
           }

           ReplayAction()
           {
           	super(0);
           }
		}
		ViewStylingKt.fadeIn(replay, new LinearInterpolator(), 200L, new ReplayAction());
		Intrinsics.checkNotNullExpressionValue(itemView, "itemView.apply {\n        text.translationY = text.height.toFloat()\n        text.show(interpolator = LINEAR_OUT_SLOW_IN_INTERPOLATOR)\n        image.show(delay = 200L)\n        replay.show(delay = 200L) {\n            replay.isClickable = true\n            playerView.player = null\n        }\n    }");
		return itemView;
	}
}
