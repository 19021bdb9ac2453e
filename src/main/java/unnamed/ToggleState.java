/*
 * Immutable holder for a single on/off flag, fixed when the object is built.
 */
package unnamed;

public class ToggleState {
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
