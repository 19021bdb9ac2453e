/*
 * Path operation that draws a group of child operations in list order, each with the group's
 * stored matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

public class ShapeGroup2 extends ShapePath.PathOperation {
    public final Matrix matrix;
    public final List shapes;

    public ShapeGroup2(ShapePath shapePath, List list, Matrix matrix) {
        shapePath.super();
        this.shapes = list;
        this.matrix = matrix;
    }

    @Override
    public void draw(Matrix transform, ShadowRenderer shadowRenderer, int i, Canvas canvas) {
        // The incoming transform is not passed on; every child gets this.matrix. An element that
        // is not a PathOperation fails with ClassCastException.
        for (ShapePath.PathOperation pathOperation : (List<ShapePath.PathOperation>) this.shapes) {
            pathOperation.draw(this.matrix, shadowRenderer, i, canvas);
        }
    }
}
