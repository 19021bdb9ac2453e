/*
 * Frame layout sized to a fraction of the screen and clipped to a rounded rectangle. The
 * constructor reads the scale and the corner radius, multiplies the display's pixel width and
 * height by the scale, and builds the clip path once. setLayoutParams forces those dimensions, and
 * dispatchDraw clips the children to the path.
 */
package io.healthy.dip.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.healthy.dip.R;

public class RoundedFrameLayout extends FrameLayout {
    // computed
    public final int scaledWidth, scaledHeight;
    public final Path clipPath;

    public RoundedFrameLayout(Context context, AttributeSet as) {
        this(context, as, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet as, int i) {
        super(context, as, i);
        if (as == null) {
            throw new IllegalStateException("Must be instantiated via xml");
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        TypedArray ta = context.obtainStyledAttributes(as, R.styleable.RoundedFrameLayout);
        // Scale defaults to 1 and radius to 0, which gives a full-screen frame with square
        // corners; for example, scale 0.5 on a 1080×1920 display gives 540×960, cut down to whole
        // pixels.
        float scale = ta.getFloat(1, 1.0f);
        int cornerRadius = ta.getDimensionPixelSize(0, 0);
        ta.recycle();

        scaledWidth = (int) (dm.widthPixels * scale);
        scaledHeight = (int) (dm.heightPixels * scale);

        clipPath = new Path();
        RectF rect = new RectF(0, 0, scaledWidth, scaledHeight);
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        lp.width = scaledWidth;
        lp.height = scaledHeight;
        super.setLayoutParams(lp);
    }
}
