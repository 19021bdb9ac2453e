/*
 * Fills the union of its sibling path contents with one animated colour and opacity, for a shape
 * layer. The constructor wires the colour and opacity animations to the layer and registers itself
 * as their listener, so any value change invalidates the drawable. setContents collects the
 * PathContent items that follow it, and draw and getBounds both rebuild one shared Path from those
 * contents under the parent matrix. addValueCallback lets callers override the colour or opacity,
 * or add a colour filter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final Path path = new Path();
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);

    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final List<PathContent> contents = new ArrayList<>();
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public final LottieDrawable lottieDrawable;

    public FillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
        this.layer = layer;
        name = fill.name;
        hidden = fill.hidden;
        this.lottieDrawable = lottieDrawable;

        // Without both a colour and an opacity the animations stay null and nothing is registered
        // with the layer.
        if (fill.color == null || fill.opacity == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.fillType);

        colorAnimation = fill.color.createAnimation();
        // Listening on each animation is what makes onValueChanged fire and trigger a redraw.
        colorAnimation.listeners.add(this);
        layer.addAnimation(colorAnimation);
        opacityAnimation = fill.opacity.createAnimation();
        opacityAnimation.listeners.add(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The shared path is reset and refilled on every call, so the bounds reflect the current
        // contents and matrix.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);

        // Pad the bounds by one pixel on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }


    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only PathContent entries after this fill are kept; contentsBefore is ignored and
        // repeated calls keep appending.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        ColorKeyframeAnimation color = (ColorKeyframeAnimation) colorAnimation;
        paint.setColor(color.getIntValue(color.getCurrentKeyframe(), color.getInterpolatedCurrentKeyframeProgress()));
        // Combines parent alpha (0 to 255) with opacity (0 to 100): parentAlpha 255 and opacity 50
        // give 0.5 times 255, which truncates to 127; the clamp keeps the result within 0 to 255.
        int alpha = (int) ((parentAlpha / 255f * (float) opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
        LottieLog.beginSection("FillContent#draw");
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback callback) {
        // Properties are matched by identity against the DrawConstants keys, not by equals.
        if (property == DrawConstants.ONE) {
            colorAnimation.setValueCallback(callback);
        } else if (property == DrawConstants.FOUR) {
            opacityAnimation.setValueCallback(callback);
        } else if (property == DrawConstants.colorFilter) {
            // Any previous colour filter animation is taken off the layer first, so a replaced or
            // cleared filter no longer animates there.
            if (colorFilterAnimation != null) {
                layer.animations.remove(colorFilterAnimation);
            }

            // A null callback clears the filter; otherwise a new callback-driven animation is
            // created, listened to and added to the layer.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback, null);
                colorFilterAnimation.listeners.add(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
