/*
 * Mutable holder pairing a float value with an int count.
 */
package unnamed;

public class Measurement {
    public float value;
    public int count;
}
