/*
 * Builds an ellipse Path from animated size and position values and caches it until one of those
 * animations, or a collected trim path, reports a change. The constructor creates both animations
 * from the shape data, registers them with the layer and subscribes this object as their listener.
 * onValueChanged then clears pathValid and asks the drawable to redraw, and the next getPath call
 * rebuilds the curve. setContents must run before getPath for trim paths to take part, since it
 * fills the list inside contentGroup that getPath hands the finished path to.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class EllipseContent implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final Path path = new Path();
    public final LottieDrawable lottieDrawable;
    public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final String name;
    public final ShapeData shapeData;
    /**
     * False means the cached path is stale; only getPath sets it back to true, in both its hidden
     * and normal branches.
     */
    public boolean pathValid;
    public ObjectWrapper contentGroup = new ObjectWrapper(2, null);

    public EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeData shapeData) {
        this.name = shapeData.name;
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = shapeData.size.createAnimation();
        this.positionAnimation = shapeData.position.createAnimation();
        this.shapeData = shapeData;
        // Both steps are needed: without the listener registration, later value changes would
        // never reset pathValid.
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.positionAnimation);
        this.sizeAnimation.listeners.add(this);
        this.positionAnimation.listeners.add(this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void onValueChanged() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only earlier contents are scanned, and only trim paths whose type is 1 are taken; each
        // accepted one also gets this object as a listener, so its changes invalidate the cached
        // path.
        for(int i = 0; i < contentsBefore.size(); ++i) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPath) {
                TrimPath trimPath = (TrimPath)content;
                if (trimPath.type == 1) {
                    ((List<Content>) contentGroup.delegate).add(trimPath);
                    // Entries are appended in list order, so a trim path listed twice in
                    // contentsBefore is added twice.
                    trimPath.listeners.add(this);
                }
            }
        }

    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public Path getPath() {
        // Every return hands back the same Path instance, so changes a caller makes to it persist
        // until the next rebuild.
        if (this.pathValid) {
            return this.path;
        } else {
            this.path.reset();
            // A hidden shape yields an empty path, cached as valid so the reset is not repeated on
            // each call.
            if (this.shapeData.hidden) {
                this.pathValid = true;
                return this.path;
            } else {
                PointF size = this.sizeAnimation.getValue();
                // Example: size (100, 60) gives half extents 50 and 30 and control offsets of
                // about 27.61 and 16.57.
                float halfWidth = size.x / 2.0F;
                float halfHeight = size.y / 2.0F;
                // Bezier control-point ratio for approximating a quarter ellipse
                float cpWidth = halfWidth * 0.55228F;
                float cpHeight = halfHeight * 0.55228F;
                this.path.reset();
                float ellipseOffsetX;
                float ellipseOffsetY;
                // Both branches start at the top point (0, -30) and draw four quarter arcs.
                // Reversed goes left first, through (-50, 0), (0, 30) and (50, 0); the default
                // goes right first. Only the winding direction differs.
                if (this.shapeData.reversed) {
                    ellipseOffsetX = (float)0 - cpWidth;
                    ellipseOffsetY = (float)0 - cpHeight;
                    this.path.moveTo((float)0, -halfHeight);
                    this.path.cubicTo(ellipseOffsetX, -halfHeight, -halfWidth, ellipseOffsetY, -halfWidth, (float)0);
                    this.path.cubicTo(-halfWidth, (float)0 + cpHeight, ellipseOffsetX, halfHeight, (float)0, halfHeight);
                    this.path.cubicTo((float)0 + cpWidth, halfHeight, halfWidth, (float)0 + cpHeight, halfWidth, (float)0);
                    this.path.cubicTo(halfWidth, ellipseOffsetY, (float)0 + cpWidth, -halfHeight, (float)0, -halfHeight);
                } else {
                    ellipseOffsetX = (float)0 + cpWidth;
                    ellipseOffsetY = (float)0 - cpHeight;
                    this.path.moveTo((float)0, -halfHeight);
                    this.path.cubicTo(ellipseOffsetX, -halfHeight, halfWidth, ellipseOffsetY, halfWidth, (float)0);
                    this.path.cubicTo(halfWidth, (float)0 + cpHeight, ellipseOffsetX, halfHeight, (float)0, halfHeight);
                    this.path.cubicTo((float)0 - cpWidth, halfHeight, -halfWidth, (float)0 + cpHeight, -halfWidth, (float)0);
                    this.path.cubicTo(-halfWidth, ellipseOffsetY, (float)0 - cpWidth, -halfHeight, (float)0, -halfHeight);
                }

                // The ellipse is built around the origin and then shifted, so position is its
                // center; e.g. position (200, 120) with the size above spans x 150 to 250 and y 90
                // to 150.
                PointF position = this.positionAnimation.getValue();
                this.path.offset(position.x, position.y);
                this.path.close();
                // Runs after the offset and close, so contentGroup receives the final positioned
                // outline.
                this.contentGroup.applyPath(this.path);
                this.pathValid = true;
                return this.path;
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback callback) {
        // Properties are matched by identity, not equals; any other property is ignored.
        if (property == DrawConstants.thirdPoint) {
            this.sizeAnimation.setValueCallback(callback);
        } else if (property == DrawConstants.fifthPoint) {
            this.positionAnimation.setValueCallback(callback);
        }
    }
}
