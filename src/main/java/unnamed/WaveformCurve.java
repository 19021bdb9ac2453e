/*
 * A periodic waveform whose phase advances at a rate given by a piecewise linear curve of
 * (position, value) points. addPoint keeps the positions sorted and rebuilds the running trapezoid
 * integral in cumulative. integrate reads that table to turn a position clamped to [0, 1] into
 * accumulated phase. evaluate adds an offset and passes the phase to the shape that waveType
 * selects.
 */
package unnamed;

import java.util.Arrays;

public class WaveformCurve {

  public double[] positions;
  public float[] values;
  public int waveType;
  public double[] cumulative;
  public WaveGenerator generator;

  public WaveformCurve() {
    this.values = new float[0];
    this.positions = new double[0];
  }

  public void addPoint(double pos, float v) {
    int size = values.length + 1;
    // A negative result encodes the insertion point p as -p - 1 and is decoded here; an existing
    // equal position is shifted right, so the new point goes before it.
    int index = Arrays.binarySearch(positions, pos);
    if (index < 0) {
      index = -index - 1;
    }

    // Both arrays grow by one; the arraycopy calls below move the tail right to open slot index.
    positions = Arrays.copyOf(positions, size);
    values = Arrays.copyOf(values, size);
    // cumulative is rebuilt on every insert, and integrate reads it as the running
    // integral.
    cumulative = new double[size];

    System.arraycopy(positions, index, positions, (index + 1), positions.length - index - 1);
    System.arraycopy(values, index, values, (index + 1), values.length - index - 1);
    positions[index] = pos;
    values[index] = v;
    // Trapezoid rule: for points (0, 1) and (0.5, 3), cumulative[1] = 0.5 * (3 + 1) / 2 = 1.
    for (int i = 1; i < size; i++) {
      cumulative[i] = cumulative[i - 1]
          + (positions[i] - positions[i - 1]) * (values[i] + values[i - 1]) / 2;
    }
  }

  /**
   * Integrates the piecewise linear curve of values up to x, with x clamped to [0, 1].
   *
   * @return the integrated value at x
   */
  public double integrate(double x) {
    if (x < 0) {
      x = 0;
    } else if (x > 1) {
      x = 1;
    }
    int pos = Arrays.binarySearch(positions, x);
    double ret;

    // An exact hit on a stored position reads the table directly; a hit at index 0 falls to the
    // final branch, which gives 0.
    if (pos > 0) {
      ret = cumulative[pos];
    } else if (pos != 0) {
      // Between two points, the value is the line m*x + b, integrated from the left point. With
      // (0, 1) and (0.5, 3) and x = 0.25: m = 4, b = 1, so ret = 0 + 1 * 0.25 + 4 * (0.0625 - 0) /
      // 2 = 0.375.
      pos = -pos - 1;
      double m = (values[pos] - values[pos - 1]) / (positions[pos] - positions[pos - 1]);
      double b = values[pos - 1] - m * positions[pos - 1];
      ret = cumulative[pos - 1]
          + b * (x - positions[pos - 1])
          + m * (x * x - positions[pos - 1] * positions[pos - 1]) / 2;
    } else {
      ret = 0; // min value
    }

    return ret;
  }

  public double evaluate(double x, double offset) {
    x = integrate(x) + offset;
    switch (waveType) {
      case 1: // square
        // For a non-negative phase this is +1 in the first half of each period, -1 in the second,
        // and 0 exactly at the half.
        return Math.signum(0.5 - x % 1);
      case 2: // triangle
        // x = 0 gives 1 - |1 - 2| = 0, and x = 0.25 gives 1 - |2 - 2| = 1, the peak.
        return 1 - Math.abs((x * 4 + 1) % 4 - 2);
      case 3: // sawtooth
        return (x * 2 + 1) % 2 - 1;
      case 4: // reverse sawtooth
        return 1 - (x * 2 + 1) % 2;
      case 5: // cosine
        return Math.cos(x * (2 * Math.PI));
      case 6: { // bounce
        // The shape has value 1 at whole periods (x = 0 gives y = -1, so 1 - 1 = 0... y squared is
        // 1, result 0); at x = 0.25, y = 1 and the result is 0, while x = 0.125 gives y = 0.5 and
        // 0.75.
        double y = 1 - Math.abs(x * 4 % 4 - 2);
        return 1 - y * y;
      }
      case 7: // custom generator
        // The generator receives the fractional phase and 0; this case requires generator to be
        // set.
        return generator.generate(x % 1, 0);
      default:
        // Any other waveType, including 0, produces a sine.
        return Math.sin(2 * Math.PI * x);
    }
  }

  @Override
  public String toString() {
    return "pos =" + Arrays.toString(positions) + " period=" + Arrays.toString(values);
  }
}
