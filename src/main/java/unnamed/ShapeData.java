/*
 * Holds a start point, a closed flag and a list of f10 curves. The full constructor copies the
 * given list, so later changes to the caller's list don't reach it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeData {
  public PointF startPoint;
  public final List<f10> curves;
  public boolean closed;

  public ShapeData(PointF startPoint, boolean closed,
      List<f10> curves) {
    this.startPoint = startPoint;
    this.closed = closed;
    this.curves = new ArrayList<>(curves);
  }

  public ShapeData() {
    curves = new ArrayList<>();
  }

  @Override
  public String toString() {
    // Prints the curve count and closed flag with no separator between them, e.g.
    // "ShapeData{numCurves=3closed=true}".
    return "ShapeData{" + "numCurves=" + curves.size() + "closed=" + closed + '}';
  }
}
