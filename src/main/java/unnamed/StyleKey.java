/*
 * Immutable value key of three ints and a float, compared field by field in equals and hashed to
 * match.
 */
package unnamed;

public final class StyleKey {

  public final int primary;
  public final int secondary;
  public final int tertiary;
  public final float ratio;

  public StyleKey(int primary, int secondary, int tertiary, float ratio) {
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.ratio = ratio;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof StyleKey) {
      StyleKey that = (StyleKey) other;
      return this.primary == that.primary
          && this.secondary == that.secondary
          && this.tertiary == that.tertiary
          && this.ratio == that.ratio;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + primary;
    result = 31 * result + secondary;
    result = 31 * result + tertiary;
    // Maps -0.0f to 0.0f because equals compares ratios with ==, under which the two are equal;
    // hashing their raw bits would give equal keys different hashes.
    result = 31 * result + Float.floatToRawIntBits(ratio == 0.0f ? 0.0f : ratio);
    return result;
  }
}
