/*
 * Applies styled attribute values to a TextView through a TextViewProxy wrapped around it.
 * applyDefaults first runs a ViewStyler on the same view for general view attributes, then
 * applyAttributes reads each TextView attribute that is present. Most values go straight to the
 * view, but compound drawables, single line, input type, font and text style are parked on the
 * proxy and resolved together at the end, because one can change how another applies. The end pass
 * sets the drawables in one call, lets an input type override single line, masks password
 * variations, and combines font with style.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

public final class TextViewStyler extends Styler<TextViewProxy, TextView> {
  public TextViewStyler(TextView textView) {
    super(new TextViewProxy(textView));
  }

  @Override public int[] getAttrs() {
    return StyleableAttrs.Paris_TextView;
  }

  @Override public void applyDefaults(StyleSpec builder) {
    // Runs the plain-view styler with the same builder and listener, so base view attributes are
    // applied along with the text ones.
    Styler parent = new ViewStyler(view);
    parent.listener = listener;
    parent.apply(builder);
  }

  @Override public void applyAttributes(StyleSpec builder, StyledAttributes attrs) {
    view.getContext().getResources();

    // The text appearance is applied before the individual attributes below, so an explicit color
    // or size in the same style overrides the appearance's value.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_textAppearance)) {
      ((TextViewProxy) proxy).view.setTextAppearance(attrs.getResourceId(StyleableAttrs.Paris_TextView_android_textAppearance));
    }
    // Drawables are only stored on the proxy here; the end pass sets all four sides at once.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_drawableBottom)) {
      ((TextViewProxy) proxy).drawableBottom = attrs.getDrawable(StyleableAttrs.Paris_TextView_android_drawableBottom);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_drawableLeft)) {
      ((TextViewProxy) proxy).drawableLeft = attrs.getDrawable(StyleableAttrs.Paris_TextView_android_drawableLeft);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_drawableRight)) {
      ((TextViewProxy) proxy).drawableRight = attrs.getDrawable(StyleableAttrs.Paris_TextView_android_drawableRight);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_drawableTop)) {
      ((TextViewProxy) proxy).drawableTop = attrs.getDrawable(StyleableAttrs.Paris_TextView_android_drawableTop);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_drawablePadding)) {
      ((TextViewProxy) proxy).view.setCompoundDrawablePadding(attrs.getDimensionPixelSize(StyleableAttrs.Paris_TextView_android_drawablePadding));
    }
    // Only 1 to 4 are accepted, mapping to START, MIDDLE, END and MARQUEE. Any other value,
    // including 0, throws IllegalStateException.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_ellipsize)) {
      int ellipsize = attrs.getInt(StyleableAttrs.Paris_TextView_android_ellipsize);
      TextUtils.TruncateAt truncateAt;
      if (ellipsize == 1) {
        truncateAt = TextUtils.TruncateAt.START;
      } else if (ellipsize == 2) {
        truncateAt = TextUtils.TruncateAt.MIDDLE;
      } else if (ellipsize == 3) {
        truncateAt = TextUtils.TruncateAt.END;
      } else if (ellipsize == 4) {
        truncateAt = TextUtils.TruncateAt.MARQUEE;
      } else {
        throw new IllegalStateException(Messages.withValue("Invalid value for ellipsize. ", ellipsize));
      }
      ((TextViewProxy) proxy).view.setEllipsize(truncateAt);
    }
    // The font is held back so it can be combined with textStyle at the end.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_fontFamily)) {
      ((TextViewProxy) proxy).typeface = attrs.getFont(StyleableAttrs.Paris_TextView_android_fontFamily);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_hint)) {
      ((TextViewProxy) proxy).view.setHint(attrs.getText(StyleableAttrs.Paris_TextView_android_hint));
    }
    // The input type is set now and also kept on the proxy, where the end pass uses it to decide
    // single line and password masking.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_inputType)) {
      TextViewProxy textViewProxy = (TextViewProxy) proxy;
      int inputType = attrs.getInt(StyleableAttrs.Paris_TextView_android_inputType);
      textViewProxy.inputType = inputType;
      textViewProxy.view.setInputType(inputType);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_gravity)) {
      ((TextViewProxy) proxy).view.setGravity(attrs.getInt(StyleableAttrs.Paris_TextView_android_gravity));
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_letterSpacing)) {
      ((TextViewProxy) proxy).view.setLetterSpacing(attrs.getFloat(StyleableAttrs.Paris_TextView_android_letterSpacing));
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_lines)) {
      ((TextViewProxy) proxy).view.setLines(attrs.getInt(StyleableAttrs.Paris_TextView_android_lines));
    }
    // Sets the extra spacing and keeps the view's current multiplier. The multiplier block below
    // reads the extra back, so when a style gives both values, neither overwrites the other.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_lineSpacingExtra)) {
      TextView textView = ((TextViewProxy) proxy).view;
      textView.setLineSpacing(attrs.getDimensionPixelSize(StyleableAttrs.Paris_TextView_android_lineSpacingExtra), textView.getLineSpacingMultiplier());
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_lineSpacingMultiplier)) {
      float multiplier = attrs.getFloat(StyleableAttrs.Paris_TextView_android_lineSpacingMultiplier);
      TextView textView = ((TextViewProxy) proxy).view;
      textView.setLineSpacing(textView.getLineSpacingExtra(), multiplier);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_maxLines)) {
      ((TextViewProxy) proxy).view.setMaxLines(attrs.getInt(StyleableAttrs.Paris_TextView_android_maxLines));
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_minLines)) {
      ((TextViewProxy) proxy).view.setMinLines(attrs.getInt(StyleableAttrs.Paris_TextView_android_minLines));
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_maxWidth)) {
      ((TextViewProxy) proxy).view.setMaxWidth(attrs.getDimensionPixelSize(StyleableAttrs.Paris_TextView_android_maxWidth));
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_minWidth)) {
      ((TextViewProxy) proxy).view.setMinWidth(attrs.getDimensionPixelSize(StyleableAttrs.Paris_TextView_android_minWidth));
    }
    // Only stored here, because an input type present in the same style replaces this value in the
    // end pass.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_singleLine)) {
      ((TextViewProxy) proxy).singleLine = attrs.getBoolean(StyleableAttrs.Paris_TextView_android_singleLine);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_text)) {
      ((TextViewProxy) proxy).view.setText(attrs.getText(StyleableAttrs.Paris_TextView_android_text));
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_textAllCaps)) {
      ((TextViewProxy) proxy).view.setAllCaps(attrs.getBoolean(StyleableAttrs.Paris_TextView_android_textAllCaps));
    }
    // A null color list is replaced by ColorStateList.valueOf(-16777216) instead of being passed
    // to setTextColor.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_textColor)) {
      ColorStateList textColor = attrs.getColorStateList(StyleableAttrs.Paris_TextView_android_textColor);
      ((TextViewProxy) proxy).view.setTextColor(textColor == null ? ColorStateList.valueOf(-16777216) : textColor);
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_textColorHint)) {
      ((TextViewProxy) proxy).view.setHintTextColor(attrs.getColorStateList(StyleableAttrs.Paris_TextView_android_textColorHint));
    }
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size read from the attribute.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_textSize)) {
      ((TextViewProxy) proxy).view.setTextSize(0, attrs.getDimensionPixelSize(StyleableAttrs.Paris_TextView_android_textSize));
    }
    // Kept boxed so that null can mean no text style was given.
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_textStyle)) {
      ((TextViewProxy) proxy).textStyle = Integer.valueOf(attrs.getInt(StyleableAttrs.Paris_TextView_android_textStyle));
    }
    if (attrs.hasValue(StyleableAttrs.Paris_TextView_android_lineHeight)) {
      int lineHeight = attrs.getDimensionPixelSize(StyleableAttrs.Paris_TextView_android_lineHeight);
      TextViewProxy textViewProxy = (TextViewProxy) proxy;
      TextViewUtils.setLineHeight(textViewProxy.view, lineHeight);
    }

    // Apply the collected drawables, single line, password and typeface settings
    TextViewProxy styledProxy = proxy;
    TextView textView = styledProxy.view;
    Drawable[] compoundDrawables = textView.getCompoundDrawables();
    Drawable left = styledProxy.drawableLeft;
    Drawable top = styledProxy.drawableTop;
    Drawable right = styledProxy.drawableRight;
    Drawable bottom = styledProxy.drawableBottom;
    // A side with no styled drawable keeps the one from getCompoundDrawables, indexed left, top,
    // right, bottom. With intrinsic bounds, each drawable is sized to its own width and height.
    textView.setCompoundDrawablesWithIntrinsicBounds(
        left == null ? compoundDrawables[0] : left,
        top == null ? compoundDrawables[1] : top,
        right == null ? compoundDrawables[2] : right,
        bottom == null ? compoundDrawables[3] : bottom);
    // Cleared so that a later apply on this proxy does not re-set drawables from an earlier style.
    styledProxy.drawableLeft = null;
    styledProxy.drawableTop = null;
    styledProxy.drawableRight = null;
    styledProxy.drawableBottom = null;
    // Single line is touched only when the style set it, and a stored input type then replaces the
    // styled value outright. Worked example: inputType 0x20001 masked with 0x2000f stays 0x20001,
    // which equals 131073, so singleLine becomes false; inputType 0x1 gives 0x1, so singleLine
    // becomes true.
    if (styledProxy.singleLine != null) {
      Integer multiLineType = styledProxy.inputType;
      if (multiLineType != null) {
        // a multi-line text input type turns single line off
        styledProxy.singleLine = !((multiLineType.intValue() & 0x2000f) == 131073);
      }
      textView.setSingleLine(styledProxy.singleLine.booleanValue());
    }
    Integer inputType = styledProxy.inputType;
    if (inputType != null) {
      // Masking with 0xfff keeps the class and variation bits. Worked example: inputType 129 stays
      // 129 and gets the password transformation.
      int variation = inputType.intValue() & 0xfff;
      // password input variations
      if (variation == 129 || variation == 225 || variation == 18) {
        textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
    }
    // Cleared only after both checks above have read it.
    styledProxy.inputType = null;
    Typeface typeface = styledProxy.typeface;
    // Runs when either a font or a style was given. A missing font falls back to the view's
    // current typeface, and a missing style falls back to the font's own style. Worked example:
    // textStyle 1 with no font gives Typeface.create(currentTypeface, 1).
    if (typeface != null || styledProxy.textStyle != null) {
      if (typeface == null) {
        typeface = textView.getTypeface();
      }
      Integer textStyle = styledProxy.textStyle;
      int style;
      if (textStyle != null) {
        style = textStyle;
      } else {
        style = typeface.getStyle();
      }
      Typeface styledTypeface = Typeface.create(typeface, style);
      textView.setTypeface(styledTypeface, style);
    }
  }

  @Override public void applyTheme(StyleSpec builder, StyledAttributes attrs) {
      view.getContext().getResources();
  }
}
