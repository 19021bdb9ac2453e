/*
 * Draws a layer that is a single solid-colour rectangle of the model's width and height. The paint
 * takes the model colour at construction; each draw recomputes its alpha from the colour's own
 * alpha, the layer opacity and the parent alpha, applies any colour filter, and fills the
 * rectangle's four corners as mapped by the parent matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SolidLayer extends BaseLayer {
    public final RectF rect = new RectF();
    public final Paint paint = new LPaint();
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final SolidLayerModel layerModel;
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public SolidLayer(LottieDrawable lottieDrawable, SolidLayerModel layerModel) {
        super(lottieDrawable, layerModel);
        this.layerModel = layerModel;
        // Alpha starts at 0 and is overwritten by every drawLayer call that gets past the
        // transparent-colour check.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.solidColor);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The bounds are the unmapped width by height rectangle run through boundsMatrix,
        // replacing whatever super.getBounds wrote.
        rect.set(0, 0, layerModel.solidWidth, layerModel.solidHeight);
        boundsMatrix.mapRect(rect);
        outBounds.set(rect);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback callback) {
        transform.applyValueCallback(property, callback);
        if (property == DrawConstants.colorFilter) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback, null);
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A colour with alpha 0 draws nothing, whatever the opacity.
        int alpha = Color.alpha(layerModel.solidColor);
        if (alpha == 0) {
            return;
        }
        BaseKeyframeAnimation<Integer, Integer> opacityAnimation = transform.opacity;
        // Without an opacity animation the layer is fully opaque (100%).
        alpha = (int) (alpha / 255f * (opacityAnimation == null ? 100 : opacityAnimation.getValue()) / 100f * (parentAlpha / 255f) * 255);
        paint.setAlpha(alpha);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        if (alpha > 0) {
            // Corners in order (0,0), (w,0), (w,h), (0,h); mapping them through the matrix keeps
            // rotation and skew, which a mapped RectF would lose.
            points[0] = 0;
            points[1] = 0;
            points[2] = layerModel.solidWidth;
            points[3] = 0;
            points[4] = layerModel.solidWidth;
            points[5] = layerModel.solidHeight;
            points[6] = 0;
            points[7] = layerModel.solidHeight;

            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
