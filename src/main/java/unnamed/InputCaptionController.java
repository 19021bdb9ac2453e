/*
 * Manages the error and helper captions under a Material text input layout, using state 0 for
 * none, 1 for error and 2 for helper. Caption views sit in a lazily built horizontal row, with
 * indexes 0 and 1 stacked in a shared frame. changeCaptionState switches states either at once or
 * through an animator set. currentState holds what is shown and pendingState what was requested.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class InputCaptionController {
    public final Context context;
    public final TextInputLayout inputLayout;
    public LinearLayout captionLayout;
    /**
     * Counts views added through addCaptionView minus those removed; at zero the caption row is
     * hidden.
     */
    public int captionChildCount;
    public boolean errorEnabled;
    public CharSequence errorText;
    public boolean helperTextEnabled;
    public CharSequence helperText;
    public int errorTextAppearance;
    public CharSequence hintText;
    public TextView helperView;
    public TextView errorView;
    public ColorStateList helperTextColor;
    public int helperTextAppearance;
    public Typeface captionTypeface;
    public ColorStateList errorTextColor;
    public FrameLayout captionFrame;
    /**
     * The caption state on screen; during an animation it still holds the old state until the end
     * listener runs.
     */
    public int currentState;
    public final float captionTranslationY;
    /**
     * The requested caption state, compared with currentState to decide whether a change is
     * animated.
     */
    public int pendingState;
    public Animator currentAnimator;

    public InputCaptionController(final TextInputLayout inputLayout) {
        this.context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.captionTranslationY = this.context.getResources().getDimensionPixelSize(Dimens.design_textinput_caption_translate_y);
    }

    public void addCaptionView(final TextView textView, final int index) {
        // The row and frame are built on first use only; padding is matched to the edit text when
        // one is already attached.
        if (this.captionLayout == null && this.captionFrame == null) {
            (this.captionLayout = new LinearLayout(this.context)).setOrientation(0);
            this.inputLayout.addView(this.captionLayout, -1, -2);
            this.captionFrame = new FrameLayout(this.context);
            this.captionLayout.addView(this.captionFrame, new LinearLayout.LayoutParams(0, -2, 1.0f));
            if (this.inputLayout.getEditText() != null) {
                this.updateCaptionPadding();
            }
        }
        // Indexes 0 and 1 share the frame, the others are laid out next to it
        final boolean inFrame = index == 0 || index == 1;
        if (inFrame) {
            this.captionFrame.setVisibility(0);
            this.captionFrame.addView(textView);
        }
        else {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            this.captionLayout.addView(textView, layoutParams);
        }
        this.captionLayout.setVisibility(0);
        ++this.captionChildCount;
    }

    public void updateCaptionPadding() {
        if (this.captionLayout != null && this.inputLayout.getEditText() != null) {
            final View editText = this.inputLayout.getEditText();
            // If le1.f is true for the context, start, end and top padding come from the font_1_3
            // dimensions; otherwise start and end copy the edit text and top uses the default
            // dimension.
            final boolean largeFontScale = le1.f(this.context);
            final LinearLayout captionLayout = this.captionLayout;
            final int material_helper_text_font_1_3_padding_horizontal = Dimens.material_helper_text_font_1_3_padding_horizontal;
            captionLayout.setPaddingRelative(this.getPaddingOrDimension(largeFontScale, material_helper_text_font_1_3_padding_horizontal, editText.getPaddingStart()), this.getPaddingOrDimension(largeFontScale, Dimens.material_helper_text_font_1_3_padding_top, this.context.getResources().getDimensionPixelSize(Dimens.material_helper_text_default_padding_top)), this.getPaddingOrDimension(largeFontScale, material_helper_text_font_1_3_padding_horizontal, editText.getPaddingEnd()), 0);
        }
    }

    public void cancelAnimator() {
        // Android's Animator.cancel also fires onAnimationEnd, so cancelling a caption switch
        // commits its target state at once.
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
    }

    public final void addCaptionAnimators(final List<Animator> list, final boolean enabled, final TextView textView, final int captionState, final int fromState, final int toState) {
        if (textView != null) {
            if (enabled) {
                if (captionState != toState && captionState != fromState) {
                    return;
                }
                // The entering caption fades to alpha 1 over 167 ms; the leaving one fades to 0.
                final boolean showing = toState == captionState;
                final float alpha = showing ? 1.0f : 0.0f;
                final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.ALPHA, new float[] { alpha });
                ofFloat.setDuration(167L);
                ofFloat.setInterpolator(n8.a);
                list.add(ofFloat);
                // Only the entering caption also slides from minus captionTranslationY to 0 over
                // 217 ms, so it appears to drop into place.
                if (toState == captionState) {
                    final float captionTranslationY = this.captionTranslationY;
                    final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, new float[] { -captionTranslationY, 0.0f });
                    ofFloat2.setDuration(217L);
                    ofFloat2.setInterpolator(n8.d);
                    list.add(ofFloat2);
                }
            }
        }
    }

    public boolean isErrorShowing() {
        // This checks pendingState, so it reports true as soon as an error is requested, even
        // while the previous caption is still fading out.
        return this.pendingState == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }

    public final TextView getCaptionView(final int state) {
        if (state == 1) {
            return this.errorView;
        }
        if (state != 2) {
            return null;
        }
        return this.helperView;
    }

    public int getErrorCurrentTextColor() {
        if (this.errorView != null) {
            return this.errorView.getCurrentTextColor();
        }
        return -1;
    }

    public final int getPaddingOrDimension(final boolean useDimension, final int dimenId, final int defaultPadding) {
        if (useDimension) {
            return this.context.getResources().getDimensionPixelSize(dimenId);
        }
        return defaultPadding;
    }

    public void updateCaptionState() {
        // Clearing errorText and cancelling first means a half-run animation commits its target
        // before the new switch starts from currentState.
        this.errorText = null;
        this.cancelAnimator();
        // A new target is chosen only when the error is on screen: the helper if it is enabled and
        // non-empty, otherwise none. In any other state pendingState is left as it was.
        if (this.currentState == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.pendingState = 2;
            }
            else {
                this.pendingState = 0;
            }
        }
        // With null as the compared text, an error view still holding text also counts as a
        // change.
        this.changeCaptionState(this.currentState, this.pendingState, this.shouldAnimateCaption(this.errorView, null));
    }

    public void removeCaptionView(final TextView textView, final int index) {
        if (this.captionLayout == null) {
            return;
        }
        final boolean inFrame = index == 0 || index == 1;
        if (inFrame && this.captionFrame != null) {
            this.captionFrame.removeView(textView);
        }
        else {
            this.captionLayout.removeView(textView);
        }
        // At zero the whole row goes GONE (8), freeing its space; the frame itself keeps its
        // visibility.
        --this.captionChildCount;
        if (this.captionChildCount == 0) {
            this.captionLayout.setVisibility(8);
        }
    }

    public final boolean shouldAnimateCaption(final TextView textView, final CharSequence text) {
        return this.inputLayout.isLaidOut() && this.inputLayout.isEnabled() && (this.pendingState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), text));
    }

    public final void changeCaptionState(final int fromState, final int toState, final boolean animate) {
        if (fromState == toState) {
            return;
        }
        if (animate) {
            final AnimatorSet currentAnimator = new AnimatorSet();
            this.currentAnimator = currentAnimator;
            final ArrayList<Animator> list = new ArrayList<Animator>();
            this.addCaptionAnimators(list, this.helperTextEnabled, this.helperView, 2, fromState, toState);
            this.addCaptionAnimators(list, this.errorEnabled, this.errorView, 1, fromState, toState);
            dm1.q(currentAnimator, list);
            final TextView captionViewToHide = this.getCaptionView(fromState);
            final TextView captionViewToShow = this.getCaptionView(toState);
            currentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animator) {
                    // State is committed only here, after the set ends or is cancelled.
                    InputCaptionController.this.currentState = toState;
                    InputCaptionController.this.currentAnimator = null;
                    if (captionViewToHide != null) {
                        // Visibility 4 hides the old caption but keeps its layout space; leaving
                        // the error state also wipes the error text.
                        captionViewToHide.setVisibility(4);
                        if (fromState == 1) {
                            final TextView errorView = InputCaptionController.this.errorView;
                            if (errorView != null) {
                                errorView.setText(null);
                            }
                        }
                    }
                    if (captionViewToShow != null) {
                        captionViewToShow.setTranslationY(0.0f);
                        captionViewToShow.setAlpha(1.0f);
                    }
                }

                @Override
                public void onAnimationStart(final Animator animator) {
                    if (captionViewToShow != null) {
                        // The entering view is made visible when the set starts, so its fade-in
                        // can be seen.
                        captionViewToShow.setVisibility(0);
                    }
                }
            });
            currentAnimator.start();
        }
        else if (fromState != toState) {
            // Without animation the target shows fully opaque and the source hides straight away;
            // state 0 has no view to touch.
            if (toState != 0) {
                final TextView captionView = this.getCaptionView(toState);
                if (captionView != null) {
                    captionView.setVisibility(0);
                    captionView.setAlpha(1.0f);
                }
            }
            if (fromState != 0) {
                final TextView captionView2 = this.getCaptionView(fromState);
                if (captionView2 != null) {
                    captionView2.setVisibility(4);
                    if (fromState == 1) {
                        captionView2.setText(null);
                    }
                }
            }
            this.currentState = toState;
        }
        // Both paths then call the input layout's w, then y with the animate flag, then F.
        this.inputLayout.w();
        this.inputLayout.y(animate, false);
        this.inputLayout.F();
    }
}
