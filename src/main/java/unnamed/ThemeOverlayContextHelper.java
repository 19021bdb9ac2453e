package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Reads a view's theme overlay attribute and returns a context wrapped with that overlay, or the
 * original context when there is nothing new to apply.
 */
public class ThemeOverlayContextHelper {

    public static final int[] themeAttrs = new int[] {
            android.R.attr.theme,
            ThemeAttr.theme
    };

    public static final int[] materialThemeOverlayAttrs = new int[] {
            ThemeAttr.materialThemeOverlay
    };

    /**
     * prepares a context wrapper for the styles and theme overlay
     * @param context the base context
     * @param attrs the attribute set
     * @param defStyleAttr the style for attributes
     * @param defStyleRes the style resource for attributes
     * @return the wrapped context, or the given context if no overlay has to be applied
     */
    public static Context createThemeOverlayContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributeThemeOverlay = context.obtainStyledAttributes(
                attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes
        );
        // A resource id of 0 means the overlay attribute is not set, and no wrapper is made.
        int themeOverlayResourceId = attributeThemeOverlay.getResourceId(0, 0);
        attributeThemeOverlay.recycle();

        boolean themeOverlayApplied = false;
        if (context instanceof ThemeWrapperContext) {
            // Skips wrapping when the context already carries this exact overlay, so nested views
            // do not stack it twice.
            themeOverlayApplied = ((ThemeWrapperContext)context).themeResId==themeOverlayResourceId;
        }
        if (themeOverlayResourceId != 0 && !themeOverlayApplied) {
            ThemeWrapperContext themeOverlayWrapper = new ThemeWrapperContext(context, themeOverlayResourceId);
            TypedArray attributeTheme = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeResourceId = attributeTheme.getResourceId(0, 0);
            int platformThemeOverlayResourceId = attributeTheme.getResourceId(1, 0);
            attributeTheme.recycle();
            // Index 0 is android:theme. When it is unset, this falls back to index 1, which is
            // ThemeAttr.theme.
            if (themeResourceId == 0) {
                themeResourceId = platformThemeOverlayResourceId;
            }
            if (themeResourceId != 0) {
                // Applied after the overlay with force set to true, so values from the view's own
                // theme win over the overlay.
                themeOverlayWrapper.getTheme().applyStyle(themeResourceId, true);
            }
            return themeOverlayWrapper;
        }
        else {
            // no overlay specified or it is already applied, just return the context as is
            return context;
        }
    }

}
