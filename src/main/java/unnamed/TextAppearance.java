/*
 * Reads a text appearance style into fields once, at construction. It then resolves a Typeface and
 * applies typeface, size, colors, shadow and letter spacing to a TextPaint. Font resolution tries
 * the font resource first: synchronously when FontLoader reports it cached, otherwise
 * asynchronously. It falls back to the fontFamily string or the generic typeface index. typeface
 * and fontResolved are shared state, so later calls reuse the outcome. updateDrawState runs
 * updateMeasureState first and then sets the colors, which depend on the paint's drawableState.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

/**
 * Text appearance read from a style resource and applied to a {@link TextPaint}.
 */
public class TextAppearance {

  private static final String TAG = "TextAppearance";

  /**
   * Typeface style flags such as BOLD and ITALIC, NORMAL by default; applyTypeface compares them
   * with the loaded font's own style.
   */
  public final int textStyle;
  public final ColorStateList textColor;
  public float textSize;
  public final String fontFamily;
  public final int fontFamilyResourceId;
  public final float letterSpacing;
  public final boolean letterSpacingSet;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;

  /**
   * The generic family updateTypeface uses when neither a font resource nor a family string
   * produces a typeface; read with a default of 1.
   */
  public final int typefaceIndex;

  /**
   * Set once a final outcome is known, success or failure, so that getFont returns the stored
   * typeface without loading again.
   */
  public boolean fontResolved = false;

  public Typeface typeface;

  public TextAppearance(Context context, int id) {
    TypedArray a = context.obtainStyledAttributes(id, Styleables.TextAppearance);
    textSize = a.getDimension(Styleables.TextAppearance_android_textSize, 0);
    textColor =
            ThemeColors.getColorStateList(
                    context, a, Styleables.TextAppearance_android_textColor);
    ThemeColors.getColorStateList(context, a, Styleables.TextAppearance_android_textColorHint);
    ThemeColors.getColorStateList(context, a, Styleables.TextAppearance_android_textColorLink);
    textStyle = a.getInt(Styleables.TextAppearance_android_textStyle, Typeface.NORMAL);

    typefaceIndex = a.getInt(Styleables.TextAppearance_android_typeface, 1);
    int fontFamilyIndex;
    // The app-namespace fontFamily takes precedence over the android: one; the chosen index feeds
    // both the resource id and the family string.
    if (a.hasValue(Styleables.TextAppearance_fontFamily)) {
      fontFamilyIndex = Styleables.TextAppearance_fontFamily;
    } else {
      fontFamilyIndex = Styleables.TextAppearance_android_fontFamily;
    }
    // 0 when the attribute is a plain family name rather than a font resource; 0 also makes
    // getFontAsync finish synchronously.
    fontFamilyResourceId = a.getResourceId(fontFamilyIndex, 0);
    fontFamily = a.getString(fontFamilyIndex);

    a.getBoolean(Styleables.TextAppearance_textAllCaps, false);

    shadowColor =
            ThemeColors.getColorStateList(
                    context, a, Styleables.TextAppearance_android_shadowColor);
    shadowDx = a.getFloat(Styleables.TextAppearance_android_shadowDx, 0);
    shadowDy = a.getFloat(Styleables.TextAppearance_android_shadowDy, 0);
    shadowRadius = a.getFloat(Styleables.TextAppearance_android_shadowRadius, 0);

    // Recycled before the second array is obtained, once every value needed from it has been read
    // into a field.
    a.recycle();

    TypedArray appearance =
            context.obtainStyledAttributes(id, Styleables.MaterialTextAppearance);
    // Tracked separately so that applyTypeface leaves the paint's letter spacing untouched when
    // the style omits it, instead of forcing 0.
    letterSpacingSet =
            appearance.hasValue(Styleables.MaterialTextAppearance_android_letterSpacing);
    letterSpacing =
            appearance.getFloat(Styleables.MaterialTextAppearance_android_letterSpacing, 0);
    appearance.recycle();
  }

  public final void updateTypeface() {
    // A family name string is tried first, with textStyle applied.
    if (typeface == null && fontFamily != null) {
      typeface = Typeface.create(fontFamily, textStyle);
    }
    if (typeface == null) {
      // 1 = sans serif, 2 = serif, 3 = monospace
      switch (typefaceIndex) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
      }

      // The generic family is restyled so that bold or italic from textStyle still applies.
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  public Typeface getFont(Context context) {
    if (fontResolved) {
      return typeface;
    }
    // A restricted context skips resource loading and goes straight to the fallbacks in
    // updateTypeface.
    if (!context.isRestricted()) {
      try {
        typeface = FontLoader.load(context, fontFamilyResourceId);
        if (typeface != null) {
          typeface = Typeface.create(typeface, textStyle);
        }
      } catch (UnsupportedOperationException | Resources.NotFoundException e) {
        // Expected if it is not a font resource.
      } catch (Exception e) {
        Log.d(TAG, "Error loading font " + fontFamily, e);
      }
    }
    // Runs whether or not loading succeeded; it fills typeface only while it is still null, so a
    // loaded font is kept.
    updateTypeface();
    // Marked resolved even on failure, so a failed resource is not retried on every call.
    fontResolved = true;
    return typeface;
  }

  /**
   * Asynchronously resolves the font for the given text apperance.
   */
  public void getFontAsync(Context context, final FontCallback callback) {
    // A cached font resolves synchronously through getFont. Otherwise a fallback typeface is set
    // now, so the caller has something to draw with while the load runs.
    if (isFontCached(context)) {
      getFont(context);
    } else {
      updateTypeface();
    }
    // With no font resource there is nothing to load, so the fallback already set is final.
    if (fontFamilyResourceId == 0) {
      fontResolved = true;
    }

    if (fontResolved) {
      // true tells the callback the font was available immediately.
      callback.onFontLoaded(typeface, /* fontResolvedSynchronously= */ true);
      return;
    }

    try {
      FontLoader.Callback fontLoaderCallback = new FontLoader.Callback() {
        @Override
        public void onFailed(int reason) {
          // Failure is final as well; fontResolved stops further attempts.
          TextAppearance.this.fontResolved = true;
          callback.onFontFailed(reason);
        }

        @Override
        public void onLoaded(Typeface loaded) {
          // The loaded font is restyled with textStyle and reported with false, since it arrived
          // asynchronously.
          TextAppearance.this.typeface = Typeface.create(loaded, TextAppearance.this.textStyle);
          TextAppearance.this.fontResolved = true;
          callback.onFontLoaded(TextAppearance.this.typeface, false);
        }
      };
      ThreadLocal<TypedValue> typedValues = FontLoader.TEMP_VALUE;
      if (context.isRestricted()) {
        // A restricted context reports failure through the same callback, with reason code -4,
        // instead of loading.
        fontLoaderCallback.failAsync(-4, null);
      } else {
        FontLoader.loadFont(
                context, fontFamilyResourceId, new TypedValue(), 0, fontLoaderCallback, null, false, false);
      }
    } catch (Resources.NotFoundException e) {
      // Exceptions thrown while starting the load also settle the font, reported with code 1 here
      // or -3 below.
      fontResolved = true;
      callback.onFontFailed(1);
    } catch (Exception e) {
      Log.d(TAG, "Error loading font " + fontFamily, e);
      fontResolved = true;
      callback.onFontFailed(-3);
    }
  }

  public final boolean isFontCached(Context context) {
    // Asks FontLoader for the resource with no callback and counts a non-null typeface as cached;
    // no resource id or a restricted context always gives false.
    Typeface cached = null;
    if (fontFamilyResourceId != 0) {
      ThreadLocal<TypedValue> typedValues = FontLoader.TEMP_VALUE;
      if (!context.isRestricted()) {
        cached = FontLoader.loadFont(
                context, fontFamilyResourceId, new TypedValue(), 0, null, null, false, true);
      }
    }
    return cached != null;
  }

  /**
   * Updates the paint used for drawing the text to reflect what's specified in this text appearance
   * style.
   *
   * @param context The Android context.
   * @param textPaint The {@link TextPaint} to which the style is to be applied.
   * @param fontCallback The callback with the future
   */
  public void updateDrawState(
          Context context, TextPaint textPaint, FontCallback fontCallback) {
    // Measure state comes first, so typeface and size are set before color and shadow.
    updateMeasureState(context, textPaint, fontCallback);

    // Color follows the paint's current drawable state, falling back to the list's default color,
    // or black when the style sets no color.
    textPaint.setColor(
            textColor != null
                    ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                    : Color.BLACK);

    // With no shadow color the shadow is transparent, so it draws nothing even if the radius and
    // offsets are set.
    textPaint.setShadowLayer(
            shadowRadius,
            shadowDx,
            shadowDy,
            shadowColor != null
                    ? shadowColor.getColorForState(
                    textPaint.drawableState, shadowColor.getDefaultColor())
                    : Color.TRANSPARENT);
  }

  /**
   * Applies the measurement state of the text appearance to the given {@code textPaint}.
   *
   * @param context The Android context.
   * @param textPaint The {@link TextPaint} to which the style is to be applied.
   * @param callback The callback with the future
   */
  public void updateMeasureState(
          Context context, TextPaint textPaint, FontCallback callback) {
    // A cached font applies now. Otherwise the fallback applies now, and MeasureStateFontCallback
    // receives the loaded font later.
    if (isFontCached(context)) {
      applyTypeface(textPaint, getFont(context));
    } else {
      updateTypeface();
      applyTypeface(textPaint, typeface);
      getFontAsync(context, new MeasureStateFontCallback(this, textPaint, callback));
    }
  }

  public void applyTypeface(TextPaint tp, Typeface tf) {
    tp.setTypeface(tf);

    // Style bits that textStyle asks for but the typeface lacks are simulated. For example,
    // textStyle BOLD_ITALIC (3) on a BOLD (1) font gives fake = 3 & ~1 = 2, so only italic is
    // faked, by a -0.25 skew.
    int fake = textStyle & ~tf.getStyle();
    tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
    tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
    // getDimension returned this size in pixels.
    tp.setTextSize(textSize);
    if (letterSpacingSet) {
      tp.setLetterSpacing(letterSpacing);
    }
  }
}
